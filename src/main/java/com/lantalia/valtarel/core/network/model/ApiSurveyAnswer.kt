/*
 * Holds one answer choice, identified within its question by number.
 */
package com.lantalia.valtarel.core.network.model

data class ApiSurveyAnswer(
    val answer: String,
    val number: Int
)
