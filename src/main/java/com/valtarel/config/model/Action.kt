package com.valtarel.config.model

import com.google.gson.annotations.SerializedName

/**
 * For action "url:page", url is "page"; the prefix must lead.
 */
data class Action(
    @field:SerializedName("action") val action: String?,
    @field:SerializedName("type") val type: String?
) {
    // The part of the action after a leading "url:" prefix, or null if there is none.
    val url: String?
        get() = action?.let { Regex("^(url:)(.*)").find(it)?.groupValues?.get(2) }
}
