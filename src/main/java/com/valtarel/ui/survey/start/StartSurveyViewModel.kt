/*
 * Gives the start screen the intake repository and the entry id taken from saved state.
 */
package com.valtarel.ui.survey.start

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import data.intake.IntakeRepository
import fragmentbase.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class StartSurveyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val surveyRepository: IntakeRepository
) : BaseViewModel() {

    /**
     * Creation throws unless "entry_id" holds a Long.
     */
    val entryId = savedStateHandle.get<Long>("entry_id")!!

    override fun onCleared() {
    }
}
