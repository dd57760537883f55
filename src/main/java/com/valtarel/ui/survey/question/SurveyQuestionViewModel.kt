package com.valtarel.ui.survey.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.content.SurveyAnswer
import app.content.SurveyAnswerEntry
import app.valtarel.model.QuestionDetails
import coroutines.internal.e0_2
import data.intake.IntakeRepository
import fragmentbase.BaseViewModel
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class SurveyQuestionViewModel(
    savedStateHandle: SavedStateHandle,
    val surveyRepository: IntakeRepository
) : BaseViewModel() {

    /**
     * Construction throws if either argument is missing from the saved state.
     */
    val entryId = savedStateHandle.get<Long>("entry_id")!!
    val questionNumber = savedStateHandle.get<Int>("number")!!
    val loading = MutableLiveData<Boolean>()
    var selectedAnswer: Int? = null

    init {
        loading.k(false)
    }

    suspend fun proceedKtx(): Int? = withContext(e0_2.d) {

        // Throws unless an answer was selected before proceeding.
        val answer = SurveyAnswerEntry(
            id = 0,
            date = DateTime(),
            questionNumber = questionNumber,
            answerNumber = selectedAnswer!!,
            surveyEntryId = entryId
        )
        surveyRepository.insert(answer)
        // Runs after the insert; a null count deletes the whole entry by entryId and is still
        // returned to the caller.
        surveyRepository.countByPeriod(entryId, questionNumber)
            .also {
                if (it == null) surveyRepository.delete(entryId)
            }
    }

    suspend fun totalQuestions(): Int {
        return surveyRepository.getById(entryId)
            .lastQuestionNumber
    }

    data class Question(
        val details: QuestionDetails,
        val answers: List<SurveyAnswer>
    )
}
