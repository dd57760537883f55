/*
 * Backs one survey question screen by reading the entry id and question number from saved state,
 * combining two repository flows into a Question for the UI, and recording the chosen answer. The
 * caller sets selectedAnswer before calling proceedKtx, which inserts an answer row on the IO
 * dispatcher and then returns the repository's count for this question. When that count is null,
 * it deletes the entry.
 */
package com.valtarel.ui.survey.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.content.SurveyAnswer
import app.content.SurveyAnswerEntry
import app.valtarel.model.QuestionDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import data.intake.IntakeRepository
import fragmentbase.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

@HiltViewModel
class SurveyQuestionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val surveyRepository: IntakeRepository
) : BaseViewModel() {

    /**
     * Both saved-state arguments are required, and a missing key throws when the view model is
     * constructed.
     */
    val entryId = savedStateHandle.get<Long>("entry_id")!!
    val questionNumber = savedStateHandle.get<Int>("number")!!
    val loading = MutableLiveData<Boolean>()
    var selectedAnswer: Int? = null

    /** The question with its answers, from the entry's stored rows. */
    val question: LiveData<Question> = toLiveData(combine(
        surveyRepository.observeRange(entryId, questionNumber),
        surveyRepository.observeByPeriod(entryId, questionNumber)
    ) { details, answers -> toQuestion(details, answers) })

    init {
        // Starts as not loading, and nothing in this class changes it afterwards.
        loading.value = false
    }

    suspend fun proceedKtx(): Int? = withContext(Dispatchers.IO) {

        // Throws if no answer has been selected yet.
        val answer = SurveyAnswerEntry(
            id = 0,
            date = DateTime(),
            questionNumber = questionNumber,
            answerNumber = selectedAnswer!!,
            surveyEntryId = entryId
        )
        surveyRepository.insert(answer)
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
