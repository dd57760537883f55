package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One page of intake practices, with paging counters alongside.
 */
data class IntakePracticesResponse(
    @field:JsonFieldName("current_page") val currentPage: Int,
    @field:JsonFieldName("intake_practices") val intakePractices: List<IntakePractice>,
    @field:JsonFieldName("results_count") val resultsCount: Int,
    @field:JsonFieldName("total_pages") val totalPages: Int
)
