/*
 * Holds one RoomDatabase and builds two adapters on it at construction; SurveyAnswersCallable
 * reads its db field to run its queries.
 */
package app.dao;

import M3.RoomDatabase;
import lf.Intrinsics;

public final class AnswerDao implements BaseDao {

    public final UpdateProgramAdapter deleteAdapter;

    public final DeleteProgramAdapter insertAdapter;

    public final RoomDatabase db;

    public AnswerDao(RoomDatabase db) {
        Intrinsics.g(db, "__db");
        this.db = db;
        this.insertAdapter = new DeleteProgramAdapter(this.db, 13);
        this.deleteAdapter = new UpdateProgramAdapter(this.db, 6);
    }
}
