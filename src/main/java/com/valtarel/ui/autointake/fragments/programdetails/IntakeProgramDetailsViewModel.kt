/*
 * Holds the program passed in saved state under "PROGRAM" and assigns it through the intake API.
 */
package com.valtarel.ui.autointake.fragments.programdetails

import androidx.lifecycle.SavedStateHandle
import com.valtarel.network.model.intake.IntakeProgram
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.withContext
import app.intake.IntakeApi

@HiltViewModel
class IntakeProgramDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val session: IntakeSessionController,
    private val api: IntakeApi
) : BaseViewModel() {
    /**
     * Read once at construction, so a missing argument throws here.
     */
    val program: IntakeProgram = savedStateHandle["PROGRAM"]!!

    suspend fun assign(): String {
        // The network call runs on the IO dispatcher. If it throws, the exception reaches the
        // caller before logout runs.
        val response = withContext(Dispatchers.IO) {
            api.assignProgram(program.id)
        }
        session.logout()
        return response.authorizationCode
    }
}
