package com.valtarel.ui.autointake.fragments.programdetails

import androidx.lifecycle.SavedStateHandle
import com.valtarel.network.model.intake.IntakeProgram
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import coroutines.internal.e0_2
import kotlinx.coroutines.withContext
import app.intake.IntakeApi

class IntakeProgramDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val session: IntakeSessionController,
    private val api: IntakeApi
) : BaseViewModel() {
    /**
     * Required in saved state; if it is absent, the view model fails when it is created.
     */
    val program: IntakeProgram = savedStateHandle["PROGRAM"]!!

    suspend fun assign(): String {
        val response = withContext(e0_2.d) {
            api.assignProgram(program.id)
        }
        // Runs only after assignProgram succeeds; if the call throws, the session is kept.
        session.logout()
        return response.authorizationCode
    }
}
