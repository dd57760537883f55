/*
 * View model that holds an exercise repository, a data repository, saved state and a list of
 * program exercise details.
 */
package com.valtarel.ui.results.resultslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import fragmentbase.BaseViewModel
import app.valtarel.model.ProgramExerciseDetail
import wd.ExerciseRepository
import app.repository.DataRepository

class ResultListViewModel(private val repository: ExerciseRepository,
                          val programRepository: DataRepository,
                          private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var results: LiveData<List<ProgramExerciseDetail>>
}
