/*
 * Defers resolveQuestionId for one question and returns the id it yields when invoked.
 */
package app.dao

import app.entity.SurveyQuestion

class QuestionIdContinuation(
    private val dao: SurveyQuestionDao,
    private val question: SurveyQuestion
) : suspend () -> Long {

    override suspend fun invoke(): Long {
        return dao.resolveQuestionId(question)
    }
}
