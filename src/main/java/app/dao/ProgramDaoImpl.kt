/*
 * Runs Room queries for programs and for the barrier rows that tie local program ids to remote
 * ids. Both Flow queries read DbProgramView and run again whenever Room sees that view
 * invalidated. saveProgram and setBarrierState first look up a barrier with findBarrier, then
 * write through CoroutinesRoom.execute inside a transaction. A program saved with no barrier is
 * inserted, and its generated row id goes into a new barrier under the program entity name.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.barrier.AppConstants
import app.barrier.BarrierRef
import app.converter.DateTimeConverter
import app.entity.ProgramEntity
import app.util.StringArgBinder
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class ProgramDaoImpl(
    val __db: RoomDatabase
) : ExerciseQueries {
    val __dateTimeConverter: DateTimeConverter = DateTimeConverter()

    /**
     * Converts the LocalDate argument of countPrograms into the string bound to its query.
     */
    val __converters: StringArgBinder = StringArgBinder(23)

    val __insertAdapterOfProgramEntity: InsertProgramAdapter = InsertProgramAdapter(__db, this, 7)

    val __deleteAdapterOfProgramEntity: DeleteProgramAdapter = DeleteProgramAdapter(__db, 15)

    val __updateAdapterOfProgramEntity: UpdateProgramAdapter = UpdateProgramAdapter(__db, this, 6)

    val __upsertionAdapterOfBarrierRef: UpsertBarrierAdapter = UpsertBarrierAdapter(__db, 7)

    /**
     * Emits all view rows ordered by sortingIndex; the query takes no arguments, so it has zero
     * bind slots.
     */
    override fun observeAllPrograms(): Flow<List<ProgramEntity>> {
        val _sql: String = "SELECT * FROM DbProgramView ORDER BY sortingIndex"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf("DbProgramView"),
            PurgeBarrierCall(this, _statement, 14)
        )
    }

    /**
     * Yields one row of three counts over the view: every row, rows with a null endedAtDate, and
     * rows whose startDate is later than the bound date.
     */
    override fun countPrograms(date: LocalDate): Flow<ExerciseCounts> {
        val _sql: String = """
        |
        |        SELECT COUNT(*) as "all",
        |        (SELECT COUNT(*) FROM DbProgramView programView WHERE programView.endedAtDate is NULL) as "active",
        |        (SELECT COUNT(*) FROM DbProgramView programView WHERE programView.startDate > ?) as "future"
        |        FROM DbProgramView programView
        |        
        """.trimMargin()
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        val _tmp: String? = __converters.fromLocalDate(date)
        // A null from the converter is bound as SQL NULL, so startDate > NULL is never true and
        // the future count is zero.
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, _tmp)
        }
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf("DbProgramView"),
            PurgeBarrierCall(this, _statement, 12)
        )
    }

    suspend fun saveProgram(program: ProgramEntity, remoteId: String) {
        // An existing barrier for the remote id means the program is already stored: update it, else insert it and record a barrier.
        val __entityName: String = AppConstants.PROGRAM.entityName
        val existing: BarrierRef? = findBarrier(remoteId, __entityName)
        if (existing != null) {
            // Reusing the barrier's id makes the update hit the row already linked to remoteId
            // rather than a new one.
            val updated: ProgramEntity = program.copy(id = existing.id)
            CoroutinesRoom.execute(__db, true, ProgramQueryCallable(this, updated, 1))
        } else {
            // Storing the generated id in the barrier sends later saves with the same remoteId
            // down the update branch.
            val generatedId: Long = CoroutinesRoom.execute(__db, true, ProgramQueryCallable(this, program, 0))
            val barrier: BarrierRef = BarrierRef(generatedId, AppConstants.PROGRAM.entityName, remoteId)
            CoroutinesRoom.execute(__db, true, DbCallable(20, this, barrier))
        }
    }

    suspend fun setBarrierState(remoteId: String, deleted: Boolean) {
        val __entityName: String = AppConstants.PROGRAM.entityName
        // With no barrier for remoteId there is nothing to mark, so the call returns without
        // writing.
        val existing: BarrierRef = findBarrier(remoteId, __entityName) ?: return
        CoroutinesRoom.execute(__db, true, SetBarrierStateCallable(this, deleted, existing.id))
    }

    /**
     * Binds both arguments to the one-row lookup; the cancellation signal lets Room stop the read
     * if the calling coroutine is cancelled.
     */
    override suspend fun findBarrier(remoteId: String, entityName: String): BarrierRef? {
        val _sql: String = "SELECT * FROM barriers WHERE remoteId = ? AND entityName = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, remoteId)
        _argIndex = 2
        _statement.bindString(_argIndex, entityName)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, PurgeBarrierCall(this, _statement, 4))
    }
}
