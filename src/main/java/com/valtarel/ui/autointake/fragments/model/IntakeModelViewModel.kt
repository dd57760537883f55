/*
 * Holds the state for choosing an intake area: a list of areas loaded from IntakeApi into parts,
 * the area the user picked, and a step that creates a client intake for that area and hands it to
 * the session controller.
 */
package com.valtarel.ui.autointake.fragments.model

import androidx.lifecycle.MutableLiveData
import app.intake.IntakeApi
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.network.model.intake.IntakeArea
import com.valtarel.network.model.intake.IntakeAreas
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

@HiltViewModel
class IntakeModelViewModel @Inject constructor(
    val controller: IntakeSessionController,
    private val intakeApiKtx: IntakeApi
) : BaseViewModel() {
    var parts: MutableLiveData<IntakeAreas>? = null
	
	val inProgress = MutableLiveData<Boolean>().apply {
		value = false
	}
	
	var selectedArea: IntakeArea? = null

	/**
	 * Parts must be assigned before this runs; any non-cancellation failure, including a null
	 * parts, leaves the LiveData untouched.
	 */
	suspend fun fetchParts() {
		try {
			// Assign the fetched list to the LiveData instance
			parts!!.value = intakeApiKtx.getAreas()
		}
		catch (e: Exception) {
			// Cancellation propagates; other errors are ignored
			if (e is CancellationException) throw e
		}
	}
    /**
     * Requires selectedArea to be set. Unlike fetchParts, API errors propagate to the caller. The
     * intake is stored on the controller before publishState so the published state includes it.
     */
    suspend fun proceed(): ClientIntake {
        val intake = intakeApiKtx.createClientIntake(selectedArea!!.id)
		controller.intake = intake
		controller.publishState()
		return intake
    }
}
