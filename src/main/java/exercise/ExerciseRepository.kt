/*
 * Declares the exercise data access shared by the screens and the upload worker: Flow-returning
 * observers for counts, stats and exercise lists, and suspend one-shot calls for reads and writes.
 * RepositoryModule binds it to ExerciseRepositoryImpl as a singleton.
 */
package exercise

import app.content.ExerciseAction
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.ProgramExerciseDetail
import app.valtarel.model.ProgramStats
import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate

/**
 * The exercise repository: the programme's exercises and the actions logged on them.
 */
interface ExerciseRepository {
    fun observeExerciseCount(): Flow<Int>
    fun getUnfinishedExercisesCountFlow(): Flow<Int>
    fun getProgramStats(id: Long): Flow<List<ProgramStats>>
    suspend fun saveExerciseActions(actions: List<ExerciseAction>): List<Long>
    suspend fun getAllExerciseActions(): List<ExerciseAction>
    suspend fun saveExerciseResultsKtx(action: ExerciseAction): Long
    fun observeExercisesForDate(date: LocalDate): Flow<List<ProgramDayExercise>>
    fun observeProgramExerciseDetail(id: Long): Flow<ProgramExerciseDetail>
    /**
     * The result is nullable, unlike observeProgramExerciseDetail, so a caller must handle an
     * absent detail.
     */
    suspend fun getProgramExerciseDetail(id: Long): ProgramExerciseDetail?
    suspend fun getNextExerciseToCompleteKtx(programExerciseId: Long): ProgramExerciseDetail?
    fun observeProgramExercisesOnDate(date: LocalDate): Flow<List<ProgramExerciseDetail>>
    fun observeTodayExercises(): Flow<List<ProgramDayExercise>>
    fun observeProgramExercisesFrom(date: LocalDate): Flow<List<ProgramExerciseDetail>>
    suspend fun getHasExercisesForToday(): Boolean
}
