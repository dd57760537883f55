/*
 * Room callback that, on every database open, empties int_vals and refills it with the integers 0
 * through 6, swallowing any SQL error.
 */
package app.db.migration

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class IntValsSeedCallback : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        try {
            // Deleting first keeps repeated opens from stacking duplicate rows.
            db.execSQL("DELETE from int_vals; ")
            db.execSQL("INSERT into int_vals values (0), (1), (2), (3), (4), (5), (6);")
        } catch (e: Exception) {
            // no op
        }
    }
}
