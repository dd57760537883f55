/*
 * Loads the intake program list when the view model is created and publishes it through the
 * programs LiveData. The request runs on the IO dispatcher, and the result is assigned back on
 * viewModelScope's main dispatcher, as setValue requires. Any exception is swallowed, so programs
 * stays unset or keeps its old value.
 */
package com.valtarel.ui.autointake.fragments.programs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.intake.IntakeApi
import com.valtarel.network.model.intake.IntakeProgram
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IntakeProgramsViewModel @Inject constructor(
    val session: IntakeSessionController,
    private val api: IntakeApi
) : BaseViewModel() {
    val programs = MutableLiveData<List<IntakeProgram>>()

    /**
     * Loading starts at construction, so it happens once per view model and not on each view
     * recreation.
     */
    init {
        viewModelScope.launch {
            fetchPrograms()
        }
    }

    private suspend fun fetchPrograms() {
        try {
            val response = withContext(Dispatchers.IO) {
                api.getPrograms()
            }

            programs.value = response.programs
        } catch (e: Exception) {
            // A failed load leaves the program list unchanged
        }
    }
}
