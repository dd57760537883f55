/*
 * Inserts the given record through a helper, passing null as the callable's third argument.
 */
package app.tasks

import android.support.v4.media.session.b_2
import app.dao.EntryInsertCallable
import app.dao.SurveyDatabaseAccess
import app.model.EntryRecord

class StoreRecordTask(val record: EntryRecord) {
    suspend fun SurveyDatabaseAccess.storeRecord() {
        b_2.k0(database, EntryInsertCallable(this, record, null))
    }
}
