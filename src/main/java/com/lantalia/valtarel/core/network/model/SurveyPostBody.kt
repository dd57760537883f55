/*
 * Outer request body that nests one SurveyEntryPost under its surveyEntry field.
 */
package com.lantalia.valtarel.core.network.model

data class SurveyPostBody(
    val surveyEntry: SurveyEntryPost
)
