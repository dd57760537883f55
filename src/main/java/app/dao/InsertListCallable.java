package app.dao;

import M3.RoomDatabase;
import Xe.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertListCallable implements Callable {
	// 0 passes the items to the delete adapter, any other value to the update adapter
	public final int classId;

	public final TodayImageTileConfigDao dao;

	public final List items;

	public InsertListCallable(TodayImageTileConfigDao dao, List items, int classId) {
		this.classId = classId;
		this.dao = dao;
		this.items = items;
	}

	@Override
	public final Object call() {
		switch (this.classId) {
			case 0:
				TodayImageTileConfigDao dao = this.dao;
				RoomDatabase __db = dao.db;
				// c runs before the adapter call, r only after u returns, and l in finally, so l
				// runs even when u throws and r is then skipped.
				__db.c();
				try {
					dao.deleteAdapter.u(items);
					__db.r();
					return Unit.a;
				} finally {
					__db.l();
				}
			default:
				TodayImageTileConfigDao dao2 = this.dao;
				RoomDatabase __db2 = dao2.db;
				__db2.c();
				try {
					dao2.updateAdapter.u(items);
					__db2.r();
					return Unit.a;
				} finally {
					__db2.l();
				}
		}
	}
}
