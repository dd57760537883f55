package app.dao;

import E1.d_2;
import I6.b_2;
import M3.RoomSQLiteQuery;
import app.survey.SurveyAnswer;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SurveyAnswersCallable implements Callable {

    // 0 loads the answer list, any other value a single string
    public final int classId;

    public final AnswerDao dao;

    public final RoomSQLiteQuery statement;

    public SurveyAnswersCallable(AnswerDao answerDao, RoomSQLiteQuery statement, int classId) {
        this.classId = classId;
        this.dao = answerDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Object list;
        switch (this.classId) {
            case 0:
                Cursor cursorF0 = b_2.f0(this.dao.db, this.statement, false);
                try {
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row.
                    int indexOfSurveyId = d_2.X(cursorF0, "surveyId");
                    int indexOfQuestionNumber = d_2.X(cursorF0, "questionNumber");
                    int indexOfQuestionFormId = d_2.X(cursorF0, "questionFormId");
                    int indexOfAnswerNumber = d_2.X(cursorF0, "answerNumber");
                    int indexOfAnswerFormName = d_2.X(cursorF0, "answerFormName");
                    // Presized to the cursor's row count; an empty result gives an empty list, not
                    // an exception.
                    ArrayList arrayList = new ArrayList(cursorF0.getCount());
                    while (cursorF0.moveToNext()) {
                        long j = cursorF0.getLong(indexOfSurveyId);
                        int i = cursorF0.getInt(indexOfQuestionNumber);
                        String string = cursorF0.getString(indexOfQuestionFormId);
                        ArrayList arrayList2 = arrayList;
                        // Constructor arguments follow the order surveyId, questionNumber,
                        // questionFormId, answerNumber, answerFormName, each read from its own
                        // column index.
                        arrayList2.add(new SurveyAnswer(j, i, string, cursorF0.getInt(indexOfAnswerNumber), cursorF0.getString(indexOfAnswerFormName)));
                        arrayList = arrayList2;
                    }
                    list = arrayList;
                    return list;
                } finally {
                    cursorF0.close();
                    this.statement.b();
                }
            default:
                Cursor cursorF02 = b_2.f0(this.dao.db, this.statement, false);
                try {
                    // An empty result throws instead of returning null; with several rows only the
                    // first is read.
                    if (!cursorF02.moveToFirst()) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.");
                    }
                    list = cursorF02.getString(0);
                    return list;
                } finally {
                    cursorF02.close();
                    this.statement.b();
                }
        }
    }
}
