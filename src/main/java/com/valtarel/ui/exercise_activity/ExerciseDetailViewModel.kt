/*
 * Backs an exercise detail screen by owning the video player, recording the exercise as done and
 * deriving which completion button to show. Playback goes through preparePlayback, which picks a
 * remote or local source, and the player is released in onCleared. An audio-focus preference is
 * watched from init for the life of the ViewModel. actionKtx chains the nested flow classes: the
 * detail flow switches to its programme's adherence flag, is combined with the detail, is resolved
 * into an Action by ActionResolver and is then paired with the next exercise's id.
 */
package com.valtarel.ui.exercise_activity

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import app.content.ExerciseAction
import app.content.Program
import exercise.ExerciseRepository
import fragmentbase.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.valtarel.model.ProgramExerciseDetail
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.repository.DataRepository

@HiltViewModel
class ExerciseDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: ExerciseRepository,
    private val programRepository: DataRepository,
    private val flowSharedPreferences: FlowSharedPreferences,
    @Named("http") private val httpSourceFactory: ProgressiveMediaSource.Factory,
    @Named("local") private val localSourceFactory: ProgressiveMediaSource.Factory,
    private val exoPlayer: SimpleExoPlayer,
) : BaseViewModel() {

    /**
     * The `!!` throws if the saved state has no "id" entry, so the screen must be opened with that
     * argument.
     */
    val exerciseId: Long = savedStateHandle.get<Long>("id")!!

    /**
     * Stays null until preparePlayback runs, and afterwards holds the last source given to the
     * player.
     */
    var mediaSource: MediaSource? = null

    val player: SimpleExoPlayer get() = exoPlayer

    init {
        // The preference defaults to true, and every later change re-applies the audio attributes;
        // collection stops when viewModelScope is cancelled.
        flowSharedPreferences.getBoolean("audio_focus", true)
            .asFlow()
            .onEach { applyAudioFocus(it) }
            .launchIn(viewModelScope)
    }

    /**
     * After release the shared player cannot be prepared again, so nothing may use `player` once
     * the ViewModel is cleared.
     */
    public override fun onCleared() = exoPlayer.release()

    suspend fun markAsDone() {
        val details = repository.getProgramExerciseDetail(exerciseId)
        // A missing detail, or one that already has an exercise action, makes this call do
        // nothing.
        if (details != null && !details.hasExerciseActionId) {
            // Logs the exercise as done now, with the values prescribed for it
            val logging = ExerciseAction(
                0L,
                0L,
                DateTime.now(),
                null,
                false,
                details.duration,
                details.thr,
                details.hold,
                null,
                null,
                details.reps,
                details.rpe,
                details.sets,
                details.weight,
                100,
                exerciseId,
                false,
            )
            // The entry copies duration, thr, hold, reps, rpe, sets and weight from the detail and
            // hard-codes 100 in one field.
            repository.saveExerciseResultsKtx(logging)
        }
    }

    /**
     * The button's action for this exercise: the detail, whether its programme tracks adherence
     * and whether a next exercise is left.
     */
    fun actionKtx(): LiveData<CompleteAction> {
        val details = repository.observeProgramExerciseDetail(exerciseId)
        // flatMapLatest cancels the previous programme subscription whenever the detail emits, so
        // the flag always follows the detail's current programId.
        val tracking = ActionMap1(details.flatMapLatest { flow { ActionFlatMapLatest(this@ExerciseDetailViewModel)(this, it) } })
        // combine emits again when either the detail or the flag changes, and each emission
        // queries the repository afresh for a next exercise.
        val actions = combine(details, tracking) { detail, checked ->
            ActionResolver().resolve(detail, checked, repository.getNextExerciseToCompleteKtx(exerciseId) != null)
        }
        return toLiveData(ActionMap2(actions, this))
    }

    /** The downloaded file plays from storage, anything else over http. */
    fun preparePlayback(uri: Uri) {
        // Both "http" and "https" schemes match the prefix, while a null scheme or one such as
        // "file" or "content" falls through to the local factory.
        val factory = if (uri.scheme?.startsWith("http") == true) httpSourceFactory else localSourceFactory
        mediaSource = factory.createMediaSource(MediaItem.fromUri(uri))
        // setMediaSource replaces whatever source the player had, and prepare then starts loading
        // it.
        exoPlayer.setMediaSource(mediaSource!!)
        exoPlayer.prepare()
    }

    fun applyAudioFocus(apply: Boolean) {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // The Boolean tells ExoPlayer whether to request and handle audio focus itself for these
        // media attributes.
        exoPlayer.setAudioAttributes(audioAttributes, apply)
    }

    // Rewinds the video to its start and pauses it shortly after playback has ended
    class PrepareVideoOnEnded(
        private val viewModel: ExerciseDetailViewModel,
    ) {
        /**
         * Waits 500 ms, then seeks to position 0 of the current window and pauses, so the next
         * play starts from the beginning.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            delay(500)
            viewModel.exoPlayer.seekTo(viewModel.exoPlayer.currentWindowIndex, 0)
            viewModel.exoPlayer.pause()
        }
    }

    class ActionFlatMapLatest(
        private val viewModel: ExerciseDetailViewModel,
    ) {
        suspend operator fun invoke(
            flowCollector: FlowCollector<Program>,
            details: ProgramExerciseDetail
        ) {
            // emitAll forwards every Program the repository flow emits and only returns when that
            // flow completes.
            flowCollector.emitAll(viewModel.programRepository.getById(details.programId))
        }
    }

    class ActionMap1(
        private val upstream: Flow<Program>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(ActionMap1Collector(collector))
    }

    class ActionMap1Collector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Program> {
        override suspend fun emit(value: Program) {
            // Only the programme's adherenceTracking flag travels downstream.
            downstream.emit(value.adherenceTracking)
        }
    }

    class ActionMap2(
        private val upstream: Flow<CompleteAction.Action>,
        private val viewModel: ExerciseDetailViewModel,
    ) : Flow<CompleteAction> {
        override suspend fun collect(collector: FlowCollector<CompleteAction>) =
            upstream.collect(ActionMap2Collector(collector, viewModel))
    }

    class ActionMap2Collector(
        private val downstream: FlowCollector<CompleteAction>,
        private val viewModel: ExerciseDetailViewModel,
    ) : FlowCollector<CompleteAction.Action> {
        /**
         * The next exercise is looked up again for each action, so nextId reflects the repository
         * at the moment of emission.
         */
        override suspend fun emit(value: CompleteAction.Action) {
            // -1 stands for "no next exercise"
            downstream.emit(
                CompleteAction(
                    action = value,
                    nextId = viewModel.repository.getNextExerciseToCompleteKtx(viewModel.exerciseId)?.id ?: -1,
                )
            )
        }
    }

    class ActionResolver {
        fun resolve(
            exerciseDetail: ProgramExerciseDetail,
            isChecked: Boolean,
            hasNext: Boolean
        ): CompleteAction.Action {
            // Branches are checked in order, for example a recent detail with no action in a
            // tracked programme gives COMPLETE. Recent and untracked gives NEXT when hasNext is
            // true and TOP otherwise. A detail that is not recent gives HIDE whatever the other
            // inputs are.
            return when {
                !exerciseDetail.hasExerciseActionId && exerciseDetail.isRecent && isChecked ->
                    CompleteAction.Action.COMPLETE
                exerciseDetail.hasExerciseActionId && exerciseDetail.isRecent && isChecked ->
                    CompleteAction.Action.EDIT
                exerciseDetail.isRecent && !isChecked ->
                    if (hasNext) CompleteAction.Action.NEXT else CompleteAction.Action.TOP
                else -> CompleteAction.Action.HIDE
            }
        }
    }

    /**
     * The shown code never sets day, so it keeps its null default.
     */
    data class CompleteAction(
        val action: Action,
        val nextId: Long?,
        val day: LocalDate? = null,
    ) {
        enum class Action {
            HIDE,
            COMPLETE,
            EDIT,
            NEXT,
            TOP,
        }
    }
}
