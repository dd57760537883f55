/*
 * Links a question number to the chosen answer number within one entry.
 */
package com.lantalia.valtarel.core.network.model

data class ApiSurveyEntryAnswer(
    val answerNumber: Int,
    val questionNumber: Int
)
