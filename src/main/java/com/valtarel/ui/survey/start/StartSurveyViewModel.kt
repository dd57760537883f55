package com.valtarel.ui.survey.start

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.SavedStateHandle
import data.intake.IntakeRepository
import fragmentbase.BaseViewModel

class StartSurveyViewModel @ViewModelInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    val surveyRepository: IntakeRepository
) : BaseViewModel() {

    /**
     * Requires "entry_id" in the saved state; if it is absent, the !! throws when the view model
     * is created.
     */
    val entryId = savedStateHandle.get<Long>("entry_id")!!

    override fun onCleared() {
    }
}
