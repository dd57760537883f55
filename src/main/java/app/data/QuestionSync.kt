/*
 * Declares the storage contract for survey questions and saves them by a natural key instead of
 * barriers: a question is matched on its survey id and question number. A match is updated in
 * place, and otherwise a new row is inserted.
 */
package app.data

import app.content.SurveyQuestion
import app.valtarel.model.QuestionDetails
import kotlinx.coroutines.flow.Flow

abstract class QuestionSync : ExerciseActionQueue() {
    abstract fun observeQuestion(
        surveyId: Long,
        number: Int,
    ): Flow<QuestionDetails?>

    abstract fun findQuestion(
        surveyId: Long,
        number: Int,
    ): SurveyQuestion?

    abstract suspend fun countAnswers(
        surveyId: Long,
        number: Int,
    ): Int?

    open fun saveQuestion(question: SurveyQuestion): Long {
        // A question with the same surveyId and number counts as the same question.
        val localQuestion = findQuestion(question.surveyId, question.number)
        if (localQuestion != null) {
            // The existing row's id is returned, so callers get the local id in both branches.
            update(question.copy(id = localQuestion.id))
            return localQuestion.id
        }
        return insert(question)
    }
}
