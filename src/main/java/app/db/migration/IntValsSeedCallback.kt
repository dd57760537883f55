package app.db.migration

import androidx.room.RoomDatabase
import h1.a_2

class IntValsSeedCallback : RoomDatabase.Callback() {
    override fun a(db: a_2) {
        try {
            // Deleting first means repeated runs leave exactly rows 0 through 6.
            db.s("DELETE from int_vals; ")
            db.s("INSERT into int_vals values (0), (1), (2), (3), (4), (5), (6);")
        } catch (e: Exception) {
            // no op
        }
    }
}
