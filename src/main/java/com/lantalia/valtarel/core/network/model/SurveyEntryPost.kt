/*
 * Survey entry request body; Gson writes surveyId as "survey_id", other fields under their own
 * names.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class SurveyEntryPost(
    @SerializedName("survey_id")
    val surveyId: String,
    val date: String,
    val answers: List<SurveyEntryAnswerPost>
)
