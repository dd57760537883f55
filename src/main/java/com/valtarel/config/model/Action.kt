package com.valtarel.config.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * For action "url:page", url is "page"; the prefix must lead.
 */
data class Action(
    @field:JsonFieldName("action") val action: String?,
    @field:JsonFieldName("type") val type: String?
) {
    // The part of the action after a leading "url:" prefix, or null if there is none.
    val url: String?
        get() = action?.let { Regex("^(url:)(.*)").find(it)?.groupValues?.get(2) }
}
