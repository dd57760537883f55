package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only attachmentName and displayAt are nullable; displayAt stays a raw String, and every other
 * field needs a value whenever an instance is built.
 */
data class ApiEducationalAttachment(
    @b_2("attachmentDuration")
    val attachmentDuration: Double,
    @b_2("attachmentName")
    val attachmentName: String?,
    @b_2("attachmentSize")
    val attachmentSize: Int,
    @b_2("attachmentUrl")
    val attachmentUrl: String,
    @b_2("displayAt")
    val displayAt: String?,
    @b_2("id")
    val id: String,
    @b_2("seen")
    val seen: Boolean,
    @b_2("thumbnailUrl")
    val thumbnailUrl: String,
    @b_2("title")
    val title: String,
    @b_2("type")
    val type: String,
)
