/*
 * Wraps the JSON "messages" array, exposed in Kotlin as apiMessages.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class ApiMessagesResponse(
    @SerializedName("messages")
    val apiMessages: List<ApiMessage>
)
