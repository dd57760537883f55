/*
 * The contract for the programme data. Callers observe its Flow members over time. Its suspend
 * members fetch or write once and then return.
 */
package app.repository

import app.content.Program
import app.valtarel.model.TimelineStats
import app.valtarel.model.TodayProgramInfo
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

/**
 * The programme repository.
 */
interface DataRepository {
    fun canConverse(): Flow<Boolean>
    fun todayInfo(): Flow<List<TodayProgramInfo>>
    val devices: Flow<List<Program>>
    suspend fun fetchProgram(force: Boolean = false)
    suspend fun seenTimestamp(timestamp: DateTime)
    fun getTimelineStatsFlow(from: DateTime, to: DateTime): Flow<List<TimelineStats>>
    fun getById(id: Long): Flow<Program>
    /**
     * A one-time read of the programs, unlike devices and getById, which are observed.
     */
    suspend fun get(): List<Program>
    fun getProgramWasUpdatedFlow(): Flow<Boolean>
}
