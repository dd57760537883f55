/*
 * One survey answer, pairing a question number with the chosen answer number.
 */
package com.lantalia.valtarel.core.network.model

data class SurveyEntryAnswerPost(
    val questionNumber: Int,
    val answerNumber: Int
)
