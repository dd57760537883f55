/*
 * The form is filled from the repository's flow of the exercise's detail, and the save button
 * sends the form back through the view model. The same detail flow decides whether the pain
 * widgets show. The view model's state, combined with the autoProceed argument, triggers
 * navigation once a save reaches SAVED. All collection runs in the view's lifecycle scope and
 * stops when the sheet's view is destroyed.
 */
package com.valtarel.ui.exercise_complete

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.exercise.ExerciseDetailFragmentArgs
import app.home.tiles.BaseBottomSheetFragment
import app.zentelor.SheetExpander
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentExerciseCompleteBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import picker.RatioAdapter

/**
 * Exercise complete, a bottom sheet: the sets and reps done, the pain felt (when the programme tracks it) and a note,
 * saved as the exercise's action. Saved, it opens the next exercise when asked to proceed, else it goes back to the details.
 */
@AndroidEntryPoint(BaseBottomSheetFragment::class)
class ExerciseCompleteDialog : Hilt_ExerciseCompleteDialog() {
    private val viewModel: ExerciseCompleteViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(SheetExpander.exerciseSheetExpander) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RfFragmentExerciseCompleteBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = RfFragmentExerciseCompleteBinding.bind(view)
        val form = binding.form
        val exercise = viewModel.repository.observeProgramExerciseDetail(viewModel.exerciseId)
        viewModel.toLiveData(exercise).observe(viewLifecycleOwner) { detail ->
            form.title.text = detail.title
            // The picker offers zero to twice the prescribed count: with 3 sets, values 0 through
            // 6, each paired with the target 3.
            form.sets.setAdapter(RatioAdapter().apply { items = (0..detail.sets * 2).map { RatioAdapter.RatioItem(it, detail.sets) } })
            // Preselects the count already logged, or the prescribed one when nothing is logged
            // yet.
            form.sets.setValue(RatioAdapter.RatioItem(detail.completedSets ?: detail.sets, detail.sets))
            form.reps.setAdapter(RatioAdapter().apply { items = (0..detail.reps * 2).map { RatioAdapter.RatioItem(it, detail.reps) } })
            form.reps.setValue(RatioAdapter.RatioItem(detail.completedReps ?: detail.reps, detail.reps))
            form.painLevelPicker.selectedPainLevel = detail.painLevel ?: PainLevelPicker.DEFAULT_PAIN_LEVEL
            // Reassigned on each emission, so a tap saves against the latest detail.
            binding.save.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Only sets, reps, pain level and notes come from the form. The other values
                    // resend what was logged or, failing that, what was prescribed. A blank note
                    // goes as null.
                    viewModel.saveKtx(
                        detail, true, form.sets.value, form.painLevelPicker.selectedPainLevel,
                        detail.completedDuration ?: detail.duration, detail.completedHold ?: detail.hold, form.reps.value,
                        detail.completedWeight ?: detail.weight, detail.completedThr ?: detail.thr,
                        detail.completedRpe ?: detail.rpe, form.notesInput.text?.toString()?.ifBlank { null }
                    )
                }
            }
        }
        // flatMapLatest drops the inner flow of an older detail when a new one arrives, so
        // visibility follows the current exercise.
        PainLevelFlow(exercise.flatMapLatest { flow { PainLevelFlatMapper(viewModel)(this, it) } }).onEach {
            form.painLevel.isVisible = it
            form.painLevelPicker.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A one-value flow; getBoolean gives false when the key is absent.
        val autoProceed = flowOf(requireArguments().getBoolean("autoProceed"))
        combine(viewModel.state, autoProceed, AutoProceedCombiner())
            .filter { it.type == ExerciseCompleteViewModel.State.Type.SAVED }
            .onEach {
                val next = it.nextId
                // The next exercise opens with autoProceed false. Popping exercise_details
                // inclusively replaces the current details screen, so back does not return to the
                // finished exercise.
                if (it.autoProceed == true && next != null) {
                    findNavController().navigate(R.id.exercise_details, ExerciseDetailFragmentArgs(next, false).toBundle(),
                        navOptions { popUpTo(R.id.exercise_details) { inclusive = true } })
                } else {
                    // Without a next id, or when not proceeding, it returns to the details screen,
                    // which stays on the stack.
                    findNavController().popBackStack(R.id.exercise_details, false)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
