package app.util

import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs several SQL statements on one database, in order. */
object SqlExecutor {
    @JvmStatic
    fun execute(db: SupportSQLiteDatabase, vararg statements: String) {
        statements.forEach { db.execSQL(it) }
    }
}
