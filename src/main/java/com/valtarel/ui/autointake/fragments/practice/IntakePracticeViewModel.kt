/*
 * Holds the practice handed to the practice screen under the "PRACTICE" key, plus the session
 * controller the fragment reads.
 */
package com.valtarel.ui.autointake.fragments.practice

import androidx.lifecycle.SavedStateHandle
import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IntakePracticeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val session: IntakeSessionController
) : BaseViewModel() {
    /**
     * Throws if no value is stored under the key.
     */
    val practice: IntakePractice = savedStateHandle.get<IntakePractice>("PRACTICE")!!
}
