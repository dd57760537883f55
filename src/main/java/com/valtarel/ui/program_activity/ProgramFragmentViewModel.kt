/*
 * Serves program data to the program screen: the program list as LiveData and, for each calendar
 * day, a LiveData of DayState built by merging six repository flows. A day's stream is built
 * lazily on its first lookup in dayCache and kept while that date stays among the ten most
 * recently used, so repeated lookups share one stream. refresh fetches the program, clears surveys
 * and fetches the configuration, one after another.
 */
package com.valtarel.ui.program_activity

import android.util.LruCache

import androidx.lifecycle.LiveData

import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.core.session.SessionController
import app.content.Program
import util.counter.CounterStore
import app.devices.DevicesRepository
import educontent.EduContentRepository
import exercise.ExerciseRepository
import fragmentbase.BaseViewModel
import data.intake.IntakeRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.Logger2
import app.valtarel.model.DaySectionContainer
import app.valtarel.model.EducationalContent
import app.valtarel.model.PendingSurvey
import app.valtarel.model.ProgramDayExercise
import org.joda.time.LocalDate
import program.DayState
import app.repository.DataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProgramFragmentViewModel @Inject constructor(
    private val programRepository: DataRepository,
    private val surveyRepository: IntakeRepository,
    private val exerciseRepository: ExerciseRepository,
    val providerPresenceController: DevicesRepository,
    private val educationalRepository: EduContentRepository,
    val sessionController: SessionController,
    private val configController: BrandConfigController,
    private val fetchStatus: CounterStore
) : BaseViewModel() {
    var days: LiveData<List<Program>>? = toLiveData(programRepository.devices)
    var refreshing = false

    /**
     * Look dates up with get: a miss builds the stream through DayCache.create, and the least
     * recently used date is dropped once an eleventh is added.
     */
    val dayCache: LruCache<LocalDate, LiveData<DayState>> = DayCache()

    override fun onCleared() {
        Logger2.info("cleared")
    }

    /**
     * Each suspend call finishes before the next starts, and an exception from one leaves refresh
     * and skips the rest.
     */
    suspend fun refresh() {
        programRepository.fetchProgram()
        surveyRepository.clear()
        configController.fetchConfig()
    }

    /**
     * Capacity counts entries, one per date; being an inner class lets create reach the view
     * model's repositories.
     */
    private inner class DayCache : LruCache<LocalDate, LiveData<DayState>>(10) {
        /**
         * Combining six flows yields an untyped array, so each slot is cast to the type its source
         * emits, in the order the flows are listed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(key: LocalDate): LiveData<DayState> {
            // Emits once all six flows have produced a value, then on every new value from any of
            // them; the 300 ms debounce passes on only a result that holds that long, and
            // distinctUntilChanged drops one equal to the previous.
            return toLiveData(
                combine(
                    programRepository.devices,
                    exerciseRepository.observeExercisesForDate(key),
                    educationalRepository.getUpcoming(),
                    surveyRepository.observeAll(),
                    providerPresenceController.loading,
                    fetchStatus.countsFlow
                ) { values ->
                    val programs = values[0] as List<Program>
                    val exercises = (values[1] as List<ProgramDayExercise>).groupBy(ProgramDayExercise::programId)
                    val educational = (values[2] as List<EducationalContent>).groupBy(EducationalContent::programId)
                    val surveys = (values[3] as List<PendingSurvey>).groupBy(PendingSurvey::programId)
                    val loading = values[4] as Boolean
                    // The filter below keeps a program when the day falls within its start and end
                    // dates, both ends included.
                    val updateCounts = values[5] as Map<Long, Int>
                    // Programs active on this day, with their content
                    val programsForDate = programs.filter { p ->
                        !(key.isBefore(p.startDate.toLocalDate()) || key.isAfter(p.endDate.toLocalDate()))
                    }.map { program ->
                        val exercises = exercises[program.id].orEmpty()
                        // One entry per survey
                        val surveys = surveys[program.id]
                            ?.groupBy { it.surveyId }
                            ?.values
                            ?.map { it.first() }
                            .orEmpty()
                        val educational = educational[program.id].orEmpty()
                        // A program missing from updateCounts, or with a count of zero or less, is
                        // not due; a count of 3 makes it due.
                        val isDue = updateCounts[program.id]?.let { it > 0 } ?: false
                        DaySectionContainer(
                            program,
                            exercises,
                            surveys,
                            educational,
                            isDue
                        )
                    }
                    // Latest end date across all programs, not only those active on this day; with
                    // no programs it falls back to today.
                    val endDate = programs
                        .map { it.endDate }
                        .maxByOrNull { it.millis }
                        ?.toLocalDate()
                        ?: LocalDate()
                    // The logo comes from the first program and is null when the list is empty.
                    DayState(
                        programsForDate = programsForDate,
                        isActiveDueToTriggers = loading,
                        brandLogoUrl = programs.getOrNull(0)?.practiceLogoUrl,
                        lastProgramDate = endDate,
                        isOnLastProgramDate = key.isAfter(endDate)
                    )
                }.debounce(300).distinctUntilChanged()
            )
        }
    }
}
