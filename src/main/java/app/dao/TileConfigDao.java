package app.dao;

import M3.RoomDatabase;
import lf.Intrinsics;

public final class TileConfigDao implements BaseDao {

    public final InsertProgramAdapter insertAdapter;

    public final RoomDatabase db;

    public TileConfigDao(RoomDatabase db) {
        Intrinsics.g(db, "__db");
        this.db = db;
        // Passes this dao to the adapter while the constructor is still running.
        this.insertAdapter = new InsertProgramAdapter(this.db, this, 6);
    }
}
