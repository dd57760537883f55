/*
 * Holds a survey question's text and number, with an optional answer number.
 */
package app.valtarel.model

data class QuestionDetails(
    val id: Long,
    val content: String,
    val number: Int,
    val surveyId: Long,
    val entryId: Long,
    val answerNumber: Int?
)
