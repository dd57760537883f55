/*
 * Holds one page of intake practices that Gson decodes from JSON, along with the current page
 * number, result count and total page count.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakePracticesResponse(
    @field:SerializedName("current_page") val currentPage: Int,
    @field:SerializedName("intake_practices") val intakePractices: List<IntakePractice>,
    @field:SerializedName("results_count") val resultsCount: Int,
    @field:SerializedName("total_pages") val totalPages: Int
)
