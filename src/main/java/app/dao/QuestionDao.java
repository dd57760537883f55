package app.dao;

import M3.RoomDatabase;
import lf.Intrinsics;

public final class QuestionDao implements BaseDao {

    public final RoomDatabase db;

    public final DeleteProgramAdapter insertAdapter;

    public QuestionDao(RoomDatabase db) {
        Intrinsics.g(db, "__db");
        this.db = db;
        // Built after db is assigned, so the adapter receives the database and not null.
        this.insertAdapter = new DeleteProgramAdapter(this.db, 14);
    }
}
