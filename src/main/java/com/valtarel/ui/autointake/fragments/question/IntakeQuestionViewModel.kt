/*
 * Loads one intake question, picked by the "index" value in saved state, as soon as the view model
 * is created, and publishes it through currentQuestion. It also offers two suspend calls that post
 * an answer and return the updated ClientIntake. Only answerRange stores that intake in the
 * session controller and calls publishState.
 */
package com.valtarel.ui.autointake.fragments.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.intake.IntakeApi
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.network.model.intake.IntakeQuestion
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IntakeQuestionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, val api: IntakeApi, val session: IntakeSessionController
) : BaseViewModel() {


    /**
     * The "index" key must be in saved state; if it is missing, the !! throws while the view model
     * is being built.
     */
    private val index = savedStateHandle.get<Int>("index")!!
    val currentQuestion: MutableLiveData<IntakeQuestion> = MutableLiveData()

    init {
        // Runs once per view model instance; viewModelScope cancels the request when the view
        // model is cleared.
        viewModelScope.launch {
            this@IntakeQuestionViewModel.fetchQuestion()
        }
    }

    private suspend fun fetchQuestion() {

        try {
            // Only the request runs on IO. The value is assigned after withContext returns, back
            // on the main dispatcher that viewModelScope uses.
            currentQuestion.value = withContext(Dispatchers.IO) {
                api.getQuestion(index)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the general catch below does not swallow it.
            throw e
        } catch (e: Exception) {
            // The question stays unset when the request fails.
        }
    }


    /**
     * Sends the chosen answer index with 0 as the value, and leaves the session untouched.
     */
    suspend fun answerMultiQuestion(questionIndex: Int, answerIndex: Int): ClientIntake = withContext(Dispatchers.IO) {
        api.postAnswer(questionIndex, answerIndex, 0).clientIntake

    }

    suspend fun answerRange(questionIndex: Int, value: Int): ClientIntake {
        return withContext(Dispatchers.IO) {
            // Range answers send 0 as the answer index and put the value in the third argument.
            val intake = api.postAnswer(questionIndex, 0, value).clientIntake
            session.intake = intake
            // The intake is stored first, so publishState runs with the new intake already in
            // place.
            session.publishState()
            intake
        }
    }
}
