package com.valtarel.ui.today

import androidx.lifecycle.viewModelScope
import com.valtarel.config.BrandConfigController
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.core.session.SessionController
import educontent.EduContentRepository
import exercise.ExerciseRepository
import fragmentbase.BaseViewModel
import data.intake.IntakeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.valtarel.model.EducationalContent
import org.joda.time.DateTime
import app.repository.DataRepository
import app.today.TodayData

class TodayViewModel(
    private val programRepository: DataRepository,
    private val exerciseRepository: ExerciseRepository,
    private val eduContentRepository: EduContentRepository,
    private val surveyRepository: IntakeRepository,
    private val session: SessionController,
    private val intakeSession: IntakeSessionController,
    private val configController: BrandConfigController,
) : BaseViewModel() {

    val hasActiveSession: Boolean
        get() = session.hasActiveSession()

    init {
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * Reloads program data and clears surveys when a session exists, then refreshes
     * the brand config and the intake settings.
     */
    suspend fun refresh() {
        // The session is queried on every call, so a session started or ended later is picked up
        // by the next refresh.
        if (hasActiveSession) {
            // launch returns at once, so refresh finishes before these steps run and callers
            // cannot await them. Inside, each step runs only after the one before it returns.
            viewModelScope.launch {
                programRepository.setEnabled()
                surveyRepository.clear()
                configController.fetchConfig()
                intakeSession.fetchSettings()
            }
        } else {
            viewModelScope.launch {
                configController.fetchConfig()
                intakeSession.fetchSettings()
            }
        }
    }

    /**
     * clearBefore runs in a new coroutine, so shown returns before anything is cleared.
     */
    fun shown(updatedAt: DateTime) {
        viewModelScope.launch {
            programRepository.clearBefore(updatedAt)
        }
    }

    /**
     * flows must hold at least ten flows in this order: indexes 0 to 4 are the tile, survey and
     * timeline lists, and 5 to 9 are the availability flags. A wrong order throws
     * ClassCastException on the first emission.
     */
    class TodayDataFlow(private val flows: Array<Flow<Any?>>) : Flow<TodayData> {
        override suspend fun collect(collector: FlowCollector<TodayData>) {
            // combine emits nothing until every flow has produced a value, then emits once per
            // later change in any of them.
            combine(*flows) { flowArr ->
                val summaryTiles = flowArr[0] as List<SummaryTile>
                val exerciseTiles = flowArr[1] as List<ExerciseTile>
                val educationTiles = flowArr[2] as List<EducationalContent>
                val surveys = flowArr[3] as List<SurveyLink>
                val timeline = flowArr[4] as List<Timeline>
                val summaryAvailable = flowArr[5] as Boolean
                val educationContentAvailable = flowArr[6] as Boolean
                val exerciseContentAvailable = flowArr[7] as Boolean
                val surveyContentAvailable = flowArr[8] as Boolean
                val remindersAvailable = flowArr[9] as Boolean
                // True when there are no education tiles at all
                val allEducationSeen = educationTiles.map { it.seen }.ifEmpty { listOf(true) }
                    .reduce { acc, b -> acc && b }

                TodayData(
                    summaryTiles,
                    exerciseTiles,
                    educationTiles,
                    surveys,
                    timeline,
                    summaryAvailable,
                    educationContentAvailable,
                    exerciseContentAvailable,
                    surveyContentAvailable,
                    remindersAvailable,
                    allEducationSeen
                )
            }.collect(collector)
        }

    }

    /**
     * Emits for every source value, repeats included. The result is true only for exactly 0.
     */
    class ZeroCountFlow(private val source: Flow<Int>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it == 0)
            }
        }

    }

    /**
     * Negative counts map to false, like zero.
     */
    class PositiveCountFlowOne(private val source: Flow<Int>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it > 0)
            }
        }

    }

    class PositiveCountFlowTwo(private val source: Flow<Int>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it > 0)
            }
        }
    }
}
