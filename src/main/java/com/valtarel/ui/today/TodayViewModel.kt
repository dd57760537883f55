/*
 * Builds the today screen's state by merging eleven repository flows into one TodayData stream,
 * and starts a data refresh as soon as the view model is created. TodayDataFlow reads its flows by
 * position, so the array built in data and the casts inside TodayDataFlow must stay in the same
 * order. The three small count flows turn integer streams into the Boolean entries that array
 * needs. refresh and shown only launch work in viewModelScope and return without waiting for it.
 */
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
import app.messages.unreadMessages
import app.valtarel.model.MessageView
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import message.MessageRepository
import app.valtarel.model.EducationalContent
import org.joda.time.DateTime
import app.repository.DataRepository
import app.today.TodayData
import app.valtarel.model.PendingSurvey
import app.valtarel.model.ProgramDayExercise
import app.valtarel.model.TimelineStats
import app.valtarel.model.TodayProgramInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * messageRepository and preferences are plain constructor parameters used only while building
 * data, so they are not kept as properties.
 */
@HiltViewModel
class TodayViewModel @Inject constructor(
    private val programRepository: DataRepository,
    private val exerciseRepository: ExerciseRepository,
    private val eduContentRepository: EduContentRepository,
    private val surveyRepository: IntakeRepository,
    val session: SessionController,
    val intakeSession: IntakeSessionController,
    private val configController: BrandConfigController,
    messageRepository: MessageRepository,
    preferences: FlowSharedPreferences,
) : BaseViewModel() {

    fun hasActiveSession(): Boolean = session.isLoggedIn()

    /**
     * The today screen's data; for a visitor the lists are empty and the flags false.
     */
    val data = TodayDataFlow(arrayOf(
        programRepository.todayInfo(),
        exerciseRepository.observeTodayExercises(),
        eduContentRepository.getUpcoming(),
        surveyRepository.observeAll(),
        // From yesterday to the end of the fifth day ahead.
        programRepository.getTimelineStatsFlow(DateTime().withTimeAtStartOfDay().minusDays(1), DateTime().withTimeAtStartOfDay().plusDays(6).minusMillis(1)),
        PositiveCountFlowOne(exerciseRepository.observeExerciseCount()),
        PositiveCountFlowTwo(eduContentRepository.getUnseenCount()),
        programRepository.getProgramWasUpdatedFlow(),
        surveyRepository.observeFlag(),
        ZeroCountFlow(exerciseRepository.getUnfinishedExercisesCountFlow()),
        unreadMessages(messageRepository, preferences)
    ))

    init {
        // This runs after data is set up, because property initializers run in declaration order
        // before this block.
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * Reloads program data and clears surveys when a session exists, then refreshes
     * the brand config and the intake settings.
     */
    suspend fun refresh() {
        if (hasActiveSession()) {
            // The steps inside this coroutine run one after another, so surveys are cleared only
            // after fetchProgram returns, and an exception in any step skips the steps after it.
            // The caller of refresh does not wait for this work.
            viewModelScope.launch {
                programRepository.fetchProgram()
                surveyRepository.clear()
                configController.fetchConfig()
                intakeSession.fetchSettings()
            }
        } else {
            // Without a session, only the config and intake settings are fetched, and program and
            // survey data are left untouched.
            viewModelScope.launch {
                configController.fetchConfig()
                intakeSession.fetchSettings()
            }
        }
    }

    /**
     * The call returns before seenTimestamp runs.
     */
    fun shown(updatedAt: DateTime) {
        viewModelScope.launch {
            programRepository.seenTimestamp(updatedAt)
        }
    }

    /**
     * flows must hold eleven flows in this order: indexes 0 to 4 are the tile, survey and
     * timeline lists, 5 to 9 are the availability flags and 10 the unread messages. A wrong order throws
     * ClassCastException on the first emission.
     */
    class TodayDataFlow(private val flows: Array<Flow<Any?>>) : Flow<TodayData> {
        override suspend fun collect(collector: FlowCollector<TodayData>) {
            // combine emits nothing until each of the eleven flows has emitted once. After that it
            // emits a new TodayData whenever any of them emits, using the latest value of each.
            // Every collector of TodayDataFlow starts its own subscription to all sources.
            combine(*flows) { flowArr ->
                val summaryTiles = flowArr[0] as List<TodayProgramInfo>
                // The List casts are unchecked, so only the container type is verified at runtime,
                // not the element type.
                val exerciseTiles = flowArr[1] as List<ProgramDayExercise>
                val educationTiles = flowArr[2] as List<EducationalContent>
                val surveys = flowArr[3] as List<PendingSurvey>
                val timeline = flowArr[4] as List<TimelineStats>
                val summaryAvailable = flowArr[5] as Boolean
                val educationContentAvailable = flowArr[6] as Boolean
                val exerciseContentAvailable = flowArr[7] as Boolean
                val surveyContentAvailable = flowArr[8] as Boolean
                val remindersAvailable = flowArr[9] as Boolean
                val unreadMessages = flowArr[10] as List<MessageView>
                // True when there are no education tiles at all
                val allEducationSeen = educationTiles.map { it.seen }.ifEmpty { listOf(true) }
                    .reduce { acc, b -> acc && b }

                // allEducationSeen goes in the eleventh position. For seen values [true, false]
                // the reduce gives false, and for [true, true] it gives true.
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
                    allEducationSeen,
                    unreadMessages
                )
            }.collect(collector)
        }

    }

    class ZeroCountFlow(private val source: Flow<Int>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                // Emits true only for a count of exactly 0, so a negative count gives false. Every
                // source value is forwarded, so repeated counts produce repeated emissions.
                collector.emit(it == 0)
            }
        }

    }

    class PositiveCountFlowOne(private val source: Flow<Int>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // A count of 0 or below maps to false, while a count of 3 maps to true.
            source.collect {
                collector.emit(it > 0)
            }
        }

    }

    class PositiveCountFlowTwo(private val source: Flow<Int>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Uses the same mapping as PositiveCountFlowOne, kept as a separate type.
            source.collect {
                collector.emit(it > 0)
            }
        }
    }
}
