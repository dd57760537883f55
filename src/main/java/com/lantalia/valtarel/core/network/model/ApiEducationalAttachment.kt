/*
 * Holds one educational attachment as Gson decodes it from JSON, with each property bound to the
 * JSON key named in its SerializedName annotation.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

/**
 * Only attachmentName and displayAt are nullable; every other field, including both URLs, is
 * declared non-null.
 */
data class ApiEducationalAttachment(
    @SerializedName("attachmentDuration")
    val attachmentDuration: Double,
    @SerializedName("attachmentName")
    val attachmentName: String?,
    @SerializedName("attachmentSize")
    val attachmentSize: Int,
    @SerializedName("attachmentUrl")
    val attachmentUrl: String,
    @SerializedName("displayAt")
    val displayAt: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("seen")
    val seen: Boolean,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
)
