package com.valtarel.config.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Annotations on the backing fields fix each JSON key name.
 */
data class LoggedOut(
    @field:JsonFieldName("actions") val actions: List<Action>?,
    @field:JsonFieldName("title") val title: String?
)
