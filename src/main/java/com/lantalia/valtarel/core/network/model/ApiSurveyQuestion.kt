/*
 * Holds one survey question's text, its number and its numbered answer choices.
 */
package com.lantalia.valtarel.core.network.model

data class ApiSurveyQuestion(
    val answers: List<ApiSurveyAnswer>,
    val number: Int,
    val question: String
)
