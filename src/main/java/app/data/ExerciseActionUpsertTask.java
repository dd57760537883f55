/*
 * Supplies the callable that saveExerciseAction hands to CoroutinesRoom, reusing the DAO's
 * database and insert adapter so the row is bound exactly like any other insert.
 */
package app.data;

import app.content.ExerciseAction;

import java.util.concurrent.Callable;

// Inserts one exercise action inside a transaction and returns its row id.
public class ExerciseActionUpsertTask implements Callable<Long> {
    public final ExerciseActionDaoImpl dao;
    public final ExerciseAction exerciseAction;

    public ExerciseActionUpsertTask(ExerciseActionDaoImpl dao, ExerciseAction exerciseAction) {
        this.dao = dao;
        this.exerciseAction = exerciseAction;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            // An id of 0 gets a new rowid; an existing id replaces that row.
            long id =  dao.exerciseActionInsertAdapter.insertAndReturnId(exerciseAction);
            dao.database.setTransactionSuccessful();
            return id;
        } finally {
            dao.database.endTransaction();
        }
    }
}
