/*
 * Stores and syncs message rows through Room. syncBarrier looks up a BarrierRecord by remote id.
 * It then either updates the message under the stored id, or inserts it and records the new id
 * against the remote id, so a later sync of the same remote id takes the update path. Reads run
 * outside a transaction with a CancellationSignal, and writes run inside one through
 * CoroutinesRoom.execute. observeIncomingAfter returns a Flow that Room queries again whenever
 * DbMessageView is invalidated.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.barrier.AppConstants
import app.barrier.BarrierRecord
import app.converter.DateTimeConverter
import app.entity.MessageEntity
import app.support.EntityNamesCache
import java.time.Instant
import kotlinx.coroutines.flow.Flow

class BarrierDao (
    __db: RoomDatabase,
): ExerciseQueries {
    val converters = DateTimeConverter()

    val entityNames = EntityNamesCache(23)
    val db: RoomDatabase = __db
    val insertAdapter = InsertProgramAdapter(__db, this, 5)
    val deleteAdapter = ListItem(__db, 10)
    val updateAdapter = UpsertBarrierAdapter(__db, this, 5)

    /**
     * Runs in a transaction and casts the callable's result to Long; syncBarrier stores that value
     * as the id in the new BarrierRecord.
     */
    suspend fun insertBarrier(barrier: MessageEntity): Long =
        CoroutinesRoom.execute(db, true, MessageWriteCallable(this, barrier, 0)) as Long

    suspend fun updateBarrier(barrier: MessageEntity) {
        CoroutinesRoom.execute(db, true, MessageWriteCallable(this, barrier, 1))
    }

    suspend fun insertBarrierRecord(record: BarrierRecord) {
        CoroutinesRoom.execute(db, true, DaoCallable(10, this, record))
    }

    suspend fun syncBarrier(
        barrier: MessageEntity,
        remoteId: String
    ) {
        // The same entity name is used for the lookup and for the record written at the end, so
        // records written here match later lookups.
        val entityNameS = AppConstants.MESSAGE.entityName
        // 1️⃣ check if barrier already exists
        val st = RoomSQLiteQuery.acquire(
            "SELECT * FROM barriers WHERE remoteId = ? AND entityName = ? LIMIT 1",
            2
        )
        st.bindString(1, remoteId)
        st.bindString(2, entityNameS)
        val signal = CancellationSignal()
        val existing = CoroutinesRoom.execute(
            db, false, signal, BarrierQueryCallable(this, st, 0)
        ) as BarrierRecord?

        // 2️⃣ prepare message with proper id
        val updatedBarrier = barrier.copy(id = existing?.id ?: 0L)

        // 3️⃣ insert or update
        if (existing != null) {
            updateBarrier(updatedBarrier)
            return
        }
        val newId = insertBarrier(updatedBarrier)
        insertBarrierRecord(BarrierRecord(newId, AppConstants.MESSAGE.entityName, remoteId))
    }

    @Suppress("UNCHECKED_CAST")
    fun observeIncomingAfter(createdAt: Instant): Flow<MessageEntity?> {
        // Matches only the single newest row overall, and only if that row is incoming and newer
        // than createdAt; otherwise the flow emits null.
        val st = RoomSQLiteQuery.acquire(
            "\n        SELECT * FROM DbMessageView \n        WHERE createdAt = (SELECT MAX(createdAt) FROM DbMessageView) \n        AND incoming = 1 AND createdAt > ?\n        LIMIT 1;\n        ",
            1
        )
        val createdAtS = converters.toStringValue(createdAt)
        if (createdAtS == null) st.bindNull(1) else st.bindString(1, createdAtS)
        return CoroutinesRoom.createFlow(
            db, false, arrayOf("DbMessageView"), BarrierQueryCallable(this, st, 2)
        ) as Flow<MessageEntity?>
    }
}
