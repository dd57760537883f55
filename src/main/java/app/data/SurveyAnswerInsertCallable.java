/*
 * Inserts one survey answer inside a transaction on the DAO's database and returns the new row id;
 * if the insert throws, the transaction ends without being marked successful and is rolled back.
 */
package app.data;

import app.content.SurveyAnswerEntry;

import java.util.concurrent.Callable;

public class SurveyAnswerInsertCallable implements Callable<Long> {
    public final SurveyAnswerDaoImpl2 dao;
    public final SurveyAnswerEntry answer;

    public SurveyAnswerInsertCallable(SurveyAnswerDaoImpl2 dao, SurveyAnswerEntry answer) {
        this.dao = dao;
        this.answer = answer;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long result = dao.insertionAdapter.insertAndReturnId(answer);
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
