/*
 * Declares the storage contract for survey answers, with its own insert and update methods instead
 * of inherited ones. Saving matches an answer on survey id, question number and answer number, and
 * updates the match or inserts a new row.
 */
package app.data

import app.content.SurveyAnswer
import kotlinx.coroutines.flow.Flow

abstract class SurveyAnswerSync {
    abstract fun insertAnswer(content: Any): Long
    abstract fun observeAnswers(
        surveyId: Long,
        number: Int,
    ): Flow<List<SurveyAnswer>>

    abstract fun findAnswer(
        surveyId: Long,
        surveyQuestionNumber: Int,
        number: Int,
    ): SurveyAnswer?

    abstract fun updateAnswer(content: Any?)
    open fun saveAnswer(surveyAnswer: SurveyAnswer) {
        // All three keys must match. Example: survey 3, question 2, answer 1 only finds a row with
        // those same three values.
        val localAnswer =
            findAnswer(
                surveyAnswer.surveyId,
                surveyAnswer.surveyQuestionNumber,
                surveyAnswer.number,
            )
        // The update keeps the local row's id, so the answer is overwritten rather than
        // duplicated.
        if (localAnswer != null) {
            updateAnswer(
                surveyAnswer.copy(id = localAnswer.id),
            )
        } else {
            insertAnswer(surveyAnswer)
        }
    }
}
