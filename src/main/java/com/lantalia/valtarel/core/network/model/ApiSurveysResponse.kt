/*
 * Wraps the list of surveys as the top-level body of a response.
 */
package com.lantalia.valtarel.core.network.model

data class ApiSurveysResponse(
    val surveys: List<ApiSurvey>
)
