/*
 * Inserts one entry by handing the database and an insert callable to a helper.
 */
package app.tasks

import android.support.v4.media.session.b_2
import app.dao.EntryInsertCallable
import app.dao.SurveyDatabaseAccess
import app.model.EntryRecord

class StoreEntryTask(val entry: EntryRecord) {
    suspend fun SurveyDatabaseAccess.store() {
        b_2.k0(database, EntryInsertCallable(this, entry, null))
    }
}
