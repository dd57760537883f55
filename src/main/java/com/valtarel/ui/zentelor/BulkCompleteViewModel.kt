/*
 * Holds state for bulk-completing exercises: a list of program exercise details, and a save status
 * that starts at IDLE and that completeKtx later sets to SAVED or ERROR.
 */
package com.valtarel.ui.zentelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.valtarel.model.ProgramExerciseDetail
import exercise.ExerciseRepository
import app.repository.DataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class BulkCompleteViewModel @Inject constructor(
        val repository: ExerciseRepository,
        private val programRepository: DataRepository
) : BaseViewModel() {

    /**
     * Must be assigned before it is first read, or lateinit throws.
     */
    lateinit var items: LiveData<List<ProgramExerciseDetail>>
    val status: MutableLiveData<Status> = MutableLiveData()

    enum class Status { IDLE, SAVING, SAVED, ERROR }

    init {
        status.value = Status.IDLE
    }
}
