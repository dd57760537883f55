/*
 * The sheet reads its programme and date arguments and builds the view model's items from that
 * date's exercises, filtered to the programme. It combines them with the programme's pain-tracking
 * flag into adapter rows. Row edits arrive as the adapter's bulkEvents and go to
 * BulkExerciseChangeHandler. Save hands the adapter's current rows to completeKtx, and the view
 * model's status drives the button, the closing of the sheet and the error toast.
 */
package com.valtarel.ui.zentelor

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.repository.DataRepository
import app.zentelor.BulkExerciseAdapter
import app.zentelor.ExerciseItem
import app.zentelor.HiltBulkCompleteDialog
import app.zentelor.SheetExpander
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfDialogBulkCompleteBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Bottom sheet that marks the not yet done exercises of one programme day done at once. Reads the arguments
 * [ARG_PROGRAM_ID] and [ARG_DATE] (an ISO date).
 */
class BulkCompleteDialog : HiltBulkCompleteDialog() {

    companion object {
        const val ARG_PROGRAM_ID = "programId"
        const val ARG_DATE = "date"
    }

    @Inject
    lateinit var programRepository: DataRepository

    private val viewModel: BulkCompleteViewModel by viewModels()
    private lateinit var adapter: BulkExerciseAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(SheetExpander.bulkSheetExpander) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rf_dialog_bulk_complete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RfDialogBulkCompleteBinding.bind(view)
        // getLong gives 0 when the argument is missing, which then matches only exercises with
        // programme id 0.
        val programId = requireArguments().getLong(ARG_PROGRAM_ID)
        val date = LocalDate.parse(requireArguments().getString(ARG_DATE))
        adapter = BulkExerciseAdapter(viewLifecycleOwner.lifecycleScope)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter

        val handler = BulkExerciseChangeHandler(adapter)
        adapter.bulkEvents.onEach { handler.handle(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // This must run before the combine below, which reads this lateinit property.
        // distinctUntilChanged drops an emission equal to the last filtered list, so the adapter
        // is not reset when only other programmes' exercises change.
        viewModel.items = viewModel.toLiveData(viewModel.repository.observeProgramExercisesOnDate(date)
            .map { list -> list.filter { it.programId == programId } }
            .distinctUntilChanged())
        combine(viewModel.items.asFlow(), TrackPainLevelFlow(programRepository.getById(programId))) { list, painTracking ->
            list.map {
                ExerciseItem(it, painTracking, sets = it.sets, reps = it.reps, weight = it.hold, restSeconds = it.duration,
                    minReps = it.weight, maxReps = it.thr, rpe = it.rpe, notes = it.painLevel)
            }
        }.onEach {
            // Replaces every row and rebinds the whole list on each combined emission.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.save.setOnClickListener {
            // SAVING is set before the coroutine starts, so the observer disables the button at
            // once and a second tap cannot start another save.
            viewModel.status.value = BulkCompleteViewModel.Status.SAVING
            // Runs in viewModelScope rather than the view's scope, so the save keeps going if the
            // sheet's view is destroyed first.
            viewModel.viewModelScope.launch { viewModel.completeKtx(adapter.items) }
        }
        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.save.isEnabled = status != BulkCompleteViewModel.Status.SAVING
            when (status) {
                // SAVED closes the sheet. ERROR only shows a toast, and the button re-enables
                // because the status is no longer SAVING.
                BulkCompleteViewModel.Status.SAVED -> findNavController().popBackStack()
                BulkCompleteViewModel.Status.ERROR ->
                    Toast.makeText(requireContext(), R.string.bulk_complete_error, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }
}
