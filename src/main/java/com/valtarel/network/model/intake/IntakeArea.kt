package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike IntakeAnswer this is not Parcelable, so it cannot go into a Bundle.
 */
data class IntakeArea(
    @JsonFieldName("id")
    val id: Int,
    @JsonFieldName("joint")
    val joint: Boolean,
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("system_name")
    val systemName: String
)
