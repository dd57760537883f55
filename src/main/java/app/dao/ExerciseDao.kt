/*
 * Data-access object for exercises. Each method binds its arguments into a pooled RoomSQLiteQuery
 * and passes it to Room's coroutine helpers: CoroutinesRoom.execute for one-off suspend reads and
 * writes, and CoroutinesRoom.createFlow for Flows that re-run when the named tables change. Row
 * mapping and writes are handed to callable and adapter objects built with this DAO and an integer
 * selector, so they can reach its converters and adapters. The companion functions first read
 * flagged program_exercises rows, then call upsertExercise once per row.
 * _internalRunnerLoadEquipment fills lists that the caller has already keyed by exercise id.
 */
package app.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import app.converter.Converters
import app.entity.SimpleEquipmentRef
import app.entity.WorkoutDataEntry
import app.relation.ExerciseToEquipCrossRef
import app.time.DateTimeConverter
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class ExerciseDao(@JvmField val __db: RoomDatabase) : ExerciseQueries {
  @JvmField
  val __dateTimeConverter: DateTimeConverter = DateTimeConverter(23)

  @JvmField
  val __converters: Converters = Converters()

  @JvmField
  val __insertAdapterOfDbExercise: InsertProgramAdapter = InsertProgramAdapter(__db, this, 8)

  @JvmField
  val __insertAdapterOfDbEquipment: InsertLightUpdateableAdapter = InsertLightUpdateableAdapter(__db, 16)

  @JvmField
  val __insertAdapterOfDbExerciseEquipmentCrossRef: CrossRefInsertAdapter = CrossRefInsertAdapter(__db, this, 7)

  @JvmField
  val __updateAdapterOfDbExercise: UpdateProgramAdapter = UpdateProgramAdapter(__db, 8)

  @JvmField
  val __deleteAdapterOfDbExercise: UpdateProgramAdapter = UpdateProgramAdapter(__db, 9)

  init {
    UpdateProgramAdapter(__db, 10)
  }

  companion object {
    // Runs upsertExercise for every exercise of the program that is flagged as deleted.
    @JvmStatic
    public suspend fun getDeletedExercisesForProgram(dao: ExerciseDao, programId: Long) {
      // The read runs without a transaction (second argument false). Each later upsertExercise is
      // a separate write call, so if one throws, the upserts before it remain applied and the loop
      // stops.
      val _sql: String = "SELECT * FROM program_exercises WHERE program_id = ? AND deleteFlag = 1"
      val _argCount: Int = 1
      val _stringStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
      var _argIndex: Int = 1
      _stringStatement.bindLong(_argIndex, programId)
      val _cancellationSignal: CancellationSignal = CancellationSignal()
      // The CancellationSignal lets Room cancel the running query when the calling coroutine is
      // cancelled.
      val _result: List<WorkoutDataEntry> = CoroutinesRoom.execute(dao.__db, false, _cancellationSignal,
          ExerciseQueryCallable(dao, _stringStatement, 6))
      for (_entry: WorkoutDataEntry in _result) {
        dao.upsertExercise(_entry.id, _entry.programId, _entry.date)
      }
    }

    // Runs upsertExercise for every exercise of the given programs that is flagged as deleted.
    @JvmStatic
    public suspend fun getDeletedExercisesForPrograms(dao: ExerciseDao, programIds: Set<Number>) {
      var _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("SELECT * FROM program_exercises WHERE program_id IN (")
      // Writes one comma-separated "?" per id; for ids {3, 5} the clause becomes "program_id IN
      // (?,?)".
      appendPlaceholders(_stringBuilder, programIds.size)
      _stringBuilder.append(") AND deleteFlag = 1")
      val _sql: String = _stringBuilder.toString()
      val _argCount: Int = (0 + programIds.size)
      val _stringStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
      var _argIndex: Int = 1
      for (_item: Number in programIds) {
        // Arguments are bound from index 1 upward in the set's iteration order, which matches the
        // placeholder order; toLong truncates any fractional Number, so 4.9 binds as 4.
        _stringStatement.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      val _cancellationSignal: CancellationSignal = CancellationSignal()
      val _result: List<WorkoutDataEntry> = CoroutinesRoom.execute(dao.__db, false, _cancellationSignal,
          ExerciseQueryCallable(dao, _stringStatement, 7))
      for (_entry: WorkoutDataEntry in _result) {
        dao.upsertExercise(_entry.id, _entry.programId, _entry.date)
      }
    }
  }

  // Adds the joined equipment to each exercise's list, querying at most 999 keys at a time.
  fun _internalRunnerLoadEquipment(_map: LongSparseArray<ArrayList<SimpleEquipmentRef>>) {
    if (_map.size() == 0) {
      return
    }
    // Large key sets are split into batches. For 2,500 keys the recursive call runs with 999, then
    // 999, then the remaining 502 at the final check. Every batch holds at most 999 keys, so each
    // recursive call takes the query path below.
    if (_map.size() > 999) {
      val _tmpInnerMap: LongSparseArray<ArrayList<SimpleEquipmentRef>> = LongSparseArray(999)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size()
      while (_mapIndex < _limit) {
        // The batch map holds the same ArrayList instances as _map, so equipment added during a
        // recursive call lands in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
        _mapIndex++
        _tmpIndex++
        if (_tmpIndex == 999) {
          _internalRunnerLoadEquipment(_tmpInnerMap)
          // The recursive call finishes its query before returning, so the batch map can be
          // cleared and reused for the next 999 keys.
          _tmpInnerMap.clear()
          _tmpIndex = 0
        }
      }
      if (_tmpIndex > 0) {
        _internalRunnerLoadEquipment(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `equipment`.`equipmentId` AS `equipmentId`,`equipment`.`name` AS `name`,_junction.`exerciseId` FROM `exercises_equipment_join` AS _junction INNER JOIN `equipment` ON (_junction.`equipmentId` = `equipment`.`equipmentId`) WHERE _junction.`exerciseId` IN (")
    var _tmp: Int = 0
    _tmp = _map.size()
    appendPlaceholders(_stringBuilder, _tmp)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _inputSize: Int = (_tmp + 0)
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    _tmp = _map.size()
    for (_i: Int in 0 until _tmp) {
      val _item: Long = _map.keyAt(_i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The cursor is read on the calling thread outside any transaction; the finally block closes
    // it even if mapping a row throws.
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // These indices follow the SELECT order: equipmentId at 0, name at 1, and the junction's
      // exerciseId at 2.
      val _itemKeyIndex: Int = 2
      val _cursorIndexOfEquipmentId: Int = 0
      val _cursorIndexOfName: Int = 1
      while (_cursor.moveToNext()) {
        val _key: Long = _cursor.getLong(_itemKeyIndex)
        // Rows whose exerciseId is not a key are skipped. An exercise joined to three equipment
        // rows gets three entries appended after whatever its list already held.
        val _tmpRelation: ArrayList<SimpleEquipmentRef>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _item_1: SimpleEquipmentRef
          val _tmpEquipmentId: Long = _cursor.getLong(_cursorIndexOfEquipmentId)
          val _tmpName: String = _cursor.getString(_cursorIndexOfName)
          _item_1 = SimpleEquipmentRef(_tmpEquipmentId, _tmpName)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  public override fun getExercisesForProgramOnDate(programId: Long,
      date: LocalDate): Flow<List<WorkoutSessionRecord>> {
    val _sql: String =
        "SELECT * FROM DbExerciseView WHERE programId = ? AND date = ? GROUP BY id ORDER BY number ASC"
    val _argCount: Int = 2
    val _stringStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _stringStatement.bindLong(_argIndex, programId)
    _argIndex = 2
    val _tmp: String? = __dateTimeConverter.forDate(date)
    if (_tmp == null) {
      _stringStatement.bindNull(_argIndex)
    } else {
      _stringStatement.bindString(_argIndex, _tmp)
    }
    // The Flow re-queries only when DbExerciseView is invalidated. getExerciseFlowById also
    // listens to the join and equipment tables.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("DbExerciseView"), ExerciseQueryCallable(this@ExerciseDao,_stringStatement, 2))
  }

  public override suspend fun upsertExercise(
    id: Long,
    programId: Long,
    date: LocalDate,
  ) {
    // Runs as a write inside a transaction; the callable receives this DAO together with the three
    // values.
    CoroutinesRoom.execute(__db, true, UpsertExerciseCallable(this@ExerciseDao, id, programId,
        date))
  }

  public override suspend fun getExerciseById(id: Long): WorkoutSessionRecord? {
    val _sql: String = "SELECT * FROM DbExerciseView where id = ? LIMIT 1"
    val _argCount: Int = 1
    val _stringStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _stringStatement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // LIMIT 1 caps the read at a single row; the callable with selector 3 maps the cursor to the
    // nullable result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, ExerciseQueryCallable(this@ExerciseDao,_stringStatement, 3))
  }

  public override fun getExerciseFlowById(id: Long): Flow<WorkoutSessionRecord?> {
    val _sql: String = "SELECT * FROM DbExerciseView WHERE id = ?"
    val _argCount: Int = 1
    val _stringStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _stringStatement.bindLong(_argIndex, id)
    // The query runs in a transaction, and the Flow emits again whenever exercises_equipment_join,
    // equipment or DbExerciseView changes, so linking or renaming equipment also triggers a new
    // emission.
    return CoroutinesRoom.createFlow(__db, true, arrayOf(
        "exercises_equipment_join",
        "equipment",
        "DbExerciseView"), ExerciseQueryCallable(this@ExerciseDao,_stringStatement, 4))
  }

  public override suspend fun getBarrierByRemoteId(remoteId: String,
      entityName: String): Barrier? {
    val _sql: String = "SELECT * FROM barriers WHERE remoteId = ? AND entityName = ? LIMIT 1"
    val _argCount: Int = 2
    val _stringStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Both keys are bound as strings and must match exactly for a barrier row to be returned.
    _stringStatement.bindString(_argIndex, remoteId)
    _argIndex = 2
    _stringStatement.bindString(_argIndex, entityName)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, ExerciseQueryCallable(this@ExerciseDao,_stringStatement, 8))
  }

  public override suspend fun insertExercise(item: WorkoutDataEntry): Long {
    // Insert and delete share DbExerciseCallable and differ only in the selector (0 here, 1 in
    // deleteExercise); the Long returned here is whatever that callable produces.
    return CoroutinesRoom.execute(__db, true, DbExerciseCallable(this@ExerciseDao, item, 0))
  }

  public override suspend fun insertExerciseEquipmentCrossRef(item: ExerciseToEquipCrossRef) {
    // DaoCallable takes its selector first, then the DAO and the cross-ref, unlike the other
    // callables.
    CoroutinesRoom.execute(__db, true, DaoCallable(21, this@ExerciseDao, item))
  }

  public override suspend fun deleteExercise(item: WorkoutDataEntry) {
    CoroutinesRoom.execute(__db, true, DbExerciseCallable(this@ExerciseDao, item, 1))
  }

}
