/*
 * Wraps a question's details and its answer list into the view model's Question, with no other
 * transformation.
 */
package com.valtarel.ui.survey.question

import app.content.SurveyAnswer
import app.valtarel.model.QuestionDetails

internal suspend fun toQuestion(
    details: QuestionDetails,
    answers: List<SurveyAnswer>
): SurveyQuestionViewModel.Question {

    return SurveyQuestionViewModel.Question(
        details,
        answers
    )
}
