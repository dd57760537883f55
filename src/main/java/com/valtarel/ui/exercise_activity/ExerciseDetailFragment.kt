/*
 * Shows one program exercise: it observes the exercise from the view model's repository, fills the
 * detail cells with target values (or "completed/target" once results exist), and drives the video
 * player that lives in the view model. A bottom button takes its label and navigation from the
 * latest CompleteAction emitted by the view model. The screen stays awake while the player is set
 * to play or the hold button's timer runs, since both write the shared keepScreenOn flag. Autoplay
 * starts only after two shared flows have each emitted: the end of the shared-element transition
 * and the loaded exercise.
 */
package com.valtarel.ui.exercise_activity

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.valtarel.ui.exercise_activity.ExerciseDetailViewModel.CompleteAction
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import app.valtarel.model.ProgramExerciseDetail
import com.lantalia.valtarel.nuffield.databinding.FragmentExerciseDetailBinding
import com.squareup.picasso.Callback
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis
import app.exercise.BaseExerciseDetailFragment
import app.exercise.ExerciseDetailFragmentArgs
import app.exercise.ExerciseDetailPlayerListener
import app.exercise.PlayerEventDefaults
import format.TimeAmount
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.transition.Transition
import units.WeightConverter

/**
 * Fragment displaying the exercise details.
 */
class ExerciseDetailFragment : BaseExerciseDetailFragment() {

    /**
     * Read at each use, so a changed weight unit or autoplay setting takes effect on the next
     * exercise emission.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var _binding: FragmentExerciseDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the exercise_details navigation graph, so the view model and its player outlive
     * this fragment's view and are shared by destinations in that graph.
     */
    private val viewModel: ExerciseDetailViewModel by navGraphViewModels(R.id.exercise_details) {
        defaultViewModelProviderFactory
    }

    /**
     * Latest action from the view model; until the first one arrives, button clicks do nothing.
     */
    private var pendingAction: CompleteAction? = null

    /**
     * With no replay, an emission reaches only collectors subscribed at that moment; the one-slot
     * buffer lets tryEmit succeed without suspending.
     */
    private val transitionEnded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val exerciseChannel = MutableSharedFlow<ProgramExerciseDetail>(extraBufferCapacity = 1)

    /**
     * Written by both the player listener and the hold button's running flow, so whichever changed
     * last decides the window flag.
     */
    private var keepScreenOn = false
    /**
     * Mirrors playWhenReady into keepScreenOn, so pausing the player lets the screen turn off
     * again.
     */
    private val screenOnListener = object : PlayerEventDefaults() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            keepScreenOn = playWhenReady
            updateScreenFlag()
        }
    }

    /**
     * Does nothing while the fragment is not attached to an activity.
     */
    private fun updateScreenFlag() {
        activity?.window?.let {
            if (keepScreenOn)
                it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else
                it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedTransition = MaterialContainerTransform().apply {
            // A zero scrim colour means no dimming is drawn behind the expanding container.
            scrimColor = 0
            fadeMode = MaterialContainerTransform.FADE_MODE_CROSS

            // Signals the end of the shared element transition so autoplay can start
            addListener(object : Transition.TransitionListener {
                override
                fun onTransitionEnd(transition: Transition) {
                    transitionEnded.tryEmit(Unit)
                }

                override
                fun onTransitionStart(transition: Transition) = Unit

                override
                fun onTransitionCancel(transition: Transition) = Unit

                override
                fun onTransitionPause(transition: Transition) = Unit

                override
                fun onTransitionResume(transition: Transition) = Unit

            })
        }
        sharedElementEnterTransition = sharedTransition
        // The forward flag is true for enter and exit and false for reenter and return, so the
        // X-axis slide reverses when going back.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExerciseDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A media source only exists if playback was prepared earlier, for example before a
        // configuration change; the existing player is reattached here instead of being prepared
        // again.
        if (viewModel.mediaSource != null) {
            viewModel.player.addListener(screenOnListener)

            binding.player.visibility = View.VISIBLE
            binding.playButton.visibility = View.INVISIBLE
            binding.preview.visibility = View.INVISIBLE

            binding.player.player = viewModel.player
        }

        // Stays hidden until the action observer decides to show it.
        binding.button.gone()
        // Each action sets the button's label; HIDE hides it, and NEXT and TOP both read "next"
        // but navigate differently on click.
        viewModel.actionKtx()
            .observe(viewLifecycleOwner) {
                it?.let { action ->
                    pendingAction = action
                    when (action.action) {
                        CompleteAction.Action.HIDE -> {
                            binding.button.gone()
                        }
                        CompleteAction.Action.COMPLETE -> {
                            binding.button.show()
                            binding.button.text = getString(R.string.complete)
                        }
                        CompleteAction.Action.EDIT -> {
                            binding.button.show()
                            binding.button.text =
                                getString(R.string.exercise_results_activity_completed)
                        }
                        CompleteAction.Action.NEXT -> {
                            binding.button.show()
                            binding.button.text = getString(R.string.next)
                        }
                        CompleteAction.Action.TOP -> {
                            binding.button.show()
                            binding.button.text = getString(R.string.next)
                        }
                    }
                }
            }

        // Playback is paused before any navigation so the video does not keep running behind the
        // next screen.
        launchFlow(binding.button.clicks {
            try {
                viewModel.player.playWhenReady = false
                pendingAction?.let {
                    when (it.action) {
                        // COMPLETE and EDIT both open the complete screen. The flag passed is
                        // true only for COMPLETE.
                        CompleteAction.Action.COMPLETE, CompleteAction.Action.EDIT -> {
                            val direction =
                                ExerciseDetailFragmentDirections
                                    .actionExerciseDetailsToExerciseComplete(
                                        ExerciseDetailFragmentArgs.fromBundle(requireArguments()).exerciseId,
                                        it.action == CompleteAction.Action.COMPLETE
                                    )
                            findNavController().navigate(direction)
                        }
                        CompleteAction.Action.NEXT -> {
                            // launch returns at once, so navigation below does not wait for
                            // markAsDone to finish.
                            uiScope().launch {
                                viewModel.markAsDone()
                            }
                            // Throws if nextId is null; the catch below logs it and the click is
                            // then ignored.
                            val arguments = ExerciseDetailFragmentArgs(it.nextId!!, false).toBundle()
                            // Navigates to this same destination with the next exercise's id, and
                            // false for the second argument.
                            findNavController().navigate(R.id.action_exercise_details_self, arguments)
                        }
                        CompleteAction.Action.TOP -> {
                            uiScope().launch {
                                viewModel.markAsDone()
                            }
                            // TOP returns to the previous destination after starting markAsDone.
                            findNavController().navigateUp()
                        }
                        else -> Unit
                    }
                }
            } catch (e: Exception) {
                // Any failure in the click handler, from navigation or the null assertion, is
                // logged and swallowed so the click flow keeps running.
                Log.w("ExerciseDetailFragment", "Could not handle the button action", e)
            }
        })

        // While the hold timer runs, the screen is kept on, overriding the player listener's last
        // value.
        launchFlow(binding.holdButton.runningFlow.onEach {
            keepScreenOn = it
            updateScreenFlag()
        })

        // Runs again on every repository emission, re-rendering all cells and re-emitting the
        // exercise for autoplay.
        viewModel.toLiveData(viewModel.repository.observeProgramExerciseDetail(viewModel.exerciseId))
            .observe(this.viewLifecycleOwner) { result ->
                result?.let { exercise ->

                    binding.name.text = exercise.title

                    if (exercise.videoUrl == null) {
                        binding.playButton.gone()
                    }

                    // Only shown for non-blank equipment, while the text is set below regardless.
                    if (exercise.equipment.isNullOrBlank().not()) {
                        binding.equipmentIcon.show()
                        binding.equipmentText.show()
                    }

                    binding.description.text = exercise.description

                    exercise.additionalInstructions?.let {
                        binding.additionalInformation.text = it
                        binding.additionalInformation.show()
                    }

                    binding.equipmentText.text = exercise.equipment

                    // Without completed reps only the target shows; with completedReps 8 and reps
                    // 12 the cell reads "8/12". Sets follow the same rule.
                    val reps = exercise.completedReps
                    binding.repsCell.text = when (reps) {
                        null -> exercise.reps.toString()
                        else -> {
                            val left = reps.toInt()
                            val right = exercise.reps.toString()
                            "$left/$right"
                        }
                    }

                    val sets = exercise.completedSets
                    binding.setsCell.text = when (sets) {
                        null -> exercise.sets.toString()
                        else -> {
                            val left = sets.toInt()
                            val right = exercise.sets.toString()
                            "$left/$right"
                        }
                    }

                    // A hold of 30 with completedHold 20 renders "20/30" followed by the seconds
                    // unit string; the hold button timer is set to 30.
                    val hold = exercise.hold
                    when (hold) {
                        null -> binding.holdCell.invisible()
                        else -> {
                            val duration = hold.toInt()
                            binding.holdCell.show()
                            val max = when (val completed = exercise.completedHold) {
                                null -> duration.toString() + requireContext().getString(R.string.seconds_unit)
                                else -> completed.toInt().toString() + "/" + duration +
                                        requireContext().getString(R.string.seconds_unit)
                            }
                            binding.holdCell.text = max
                            binding.holdButton.show()
                            binding.holdButton.time = duration.toLong()
                        }
                    }

                    // Each side goes through its own TimeAmount, so the completed and target parts
                    // can carry different unit labels.
                    val duration = exercise.duration
                    when (duration) {
                        null -> binding.duration.invisible()
                        else -> {
                            val time = duration.toInt()
                            binding.duration.show()
                            val maximumDuration = TimeAmount(time)
                            binding.duration.text = when (val completed = exercise.completedDuration) {
                                null -> {
                                    "${maximumDuration.value()}${
                                        maximumDuration.unitLabel(requireContext())
                                    }"
                                }
                                else -> {
                                    val completedTime = TimeAmount(completed.toInt())
                                    val currentDur =
                                        "${completedTime.value()}${completedTime.unitLabel(requireContext())}"
                                    val maxDur = "${maximumDuration.value()}${
                                        maximumDuration.unitLabel(requireContext())
                                    }"
                                    "$currentDur/$maxDur"
                                }
                            }
                            // When an exercise has both hold and duration, this runs after the
                            // hold branch, so the button's time ends up as the duration.
                            binding.holdButton.show()
                            binding.holdButton.time = time.toLong()
                        }
                    }

                    val weight = exercise.weight
                    when (weight) {
                        null -> binding.weight.invisible()
                        else -> {
                            val maxWeight = weight.toInt()
                            binding.weight.show()
                            val kg = getString(R.string.pref_weight_unit_list_value_kg)
                            // Kilograms are used when the preference is unset or equals the kg
                            // value; any other stored value selects pounds.
                            val useKgs = sharedPreferences.getString(
                                getString(R.string.pref_weight_unit_key),
                                kg
                            ) == kg
                            // With results, only the completed part is a bare converted number;
                            // the target keeps its formatted unit.
                            binding.weight.text = when (val completed = exercise.completedWeight) {
                                null -> {
                                    if (useKgs)
                                        WeightConverter.formatKg(requireContext(), maxWeight)
                                    else
                                        WeightConverter.formatLbs(requireContext(), maxWeight)
                                }
                                else -> {
                                    if (useKgs)
                                        "${WeightConverter.kgValue(completed.toInt())}/${
                                            WeightConverter.formatKg(
                                                requireContext(),
                                                maxWeight
                                            )
                                        }"
                                    else
                                        "${WeightConverter.lbsValue(completed.toInt())}/${
                                            WeightConverter.formatLbs(
                                                requireContext(),
                                                maxWeight
                                            )
                                        }"
                                }
                            }
                        }
                    }

                    val hr = exercise.thr
                    when (hr) {
                        null -> binding.hr.invisible()
                        else -> {
                            val maxHr = hr.toInt()
                            binding.hr.show()
                            val unit = getString(R.string.beats_per_minute_unit)
                            binding.hr.text = when (val completed = exercise.completedThr) {
                                // For example thr 140 with completedThr 120 renders "120/140"
                                // followed by the beats-per-minute unit.
                                null -> "$maxHr $unit"
                                else -> "${completed.toInt()}/$maxHr $unit"
                            }
                        }
                    }

                    val rpe = exercise.rpe
                    when (rpe) {
                        null -> binding.rpe.invisible()
                        else -> {
                            val maxRPE = rpe.toInt()
                            binding.rpe.show()
                            binding.rpe.text = when (val completed = exercise.completedRpe) {
                                null -> maxRPE.toString()
                                else -> "${completed.toInt()}/$maxRPE"
                            }
                        }
                    }

                    // Tapping the preview starts playback of the exercise from this emission.
                    binding.preview.setOnClickListener(PlayClickListener(this, exercise))

                    // A missing thumbnail URL is passed as Uri.EMPTY rather than null; the error
                    // drawable is set for failed loads.
                    Picasso.get()
                        .load(exercise.thumbnailUrl ?: Uri.EMPTY)
                        .error(R.drawable.img_ex_not_available)
                        .into(binding.preview, ImageLoadCallback())

                    // Feeds the autoplay combine below; repeated emissions are harmless because
                    // preparePlayback only prepares while no media source exists.
                    exerciseChannel.tryEmit(exercise)
                }
            }
        // Autoplay only once the enter transition has ended and the exercise is known
        uiScope().launch {
            // combine emits nothing until both flows have emitted at least once, then again
            // whenever either emits.
            combine(
                transitionEnded.filterNotNull(),
                exerciseChannel.filterNotNull()
            ) { _, exercise -> exercise }
                .collect { exercise ->
                    if (sharedPreferences.getBoolean(
                            getString(R.string.pref_autoplay_videos), false
                        )
                    )
                        // Autoplay is off unless the preference is set to true.
                        preparePlayback(this@ExerciseDetailFragment, exercise)
                }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player outlives the view, so the screen listener must be detached here or it would
        // keep touching a destroyed fragment's window.
        viewModel.player.removeListener(screenOnListener)
        binding.holdButton.stopTimer()
        // Detaching the player from the view lets the view be released while the player lives on
        // in the view model.
        binding.player.player = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // During a configuration change playback keeps going, so the recreated view can reattach
        // to it in onViewStateRestored.
        if (!requireActivity().isChangingConfigurations) viewModel.player.playWhenReady = false
        activity?.window?.let {
            // Cleared even if playback continues; onResume restores it from keepScreenOn.
            it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies whatever keepScreenOn held when the fragment was paused.
        updateScreenFlag()
    }

    /**
     * Holds the exercise rendered when the listener was set, and starts its playback on click.
     */
    private inner class PlayClickListener(
        private val fragment: ExerciseDetailFragment,
        private val exercise: ProgramExerciseDetail
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            preparePlayback(fragment, exercise)
        }
    }

    /**
     * Both outcomes are ignored; a failed load relies on the error drawable set on the request.
     */
    private class ImageLoadCallback : Callback {
        override fun onError(e: Exception) {
        }

        override fun onSuccess() {
        }
    }

    private fun preparePlayback(
        fragment: ExerciseDetailFragment,
        exercise: ProgramExerciseDetail
    ) {
        // Only prepares once per view model and only for exercises with a video, so repeated
        // clicks or emissions do not restart playback.
        if (fragment.viewModel.mediaSource == null && exercise.videoUrl != null) {
            fragment.viewModel.preparePlayback(exercise.videoUrl!!)

            // Playback is requested before the view is attached; the player view then replaces the
            // preview and play button.
            fragment.viewModel.player.playWhenReady = true
            fragment.viewModel.player.addListener(ExerciseDetailPlayerListener(fragment.viewModel))
            fragment.binding.player.visibility = View.VISIBLE
            fragment.binding.playButton.visibility = View.INVISIBLE
            fragment.binding.preview.visibility = View.INVISIBLE
            fragment.binding.player.player = fragment.viewModel.player
            fragment.viewModel.player.addListener(fragment.screenOnListener)
        }
    }
}
