/*
 * Gson binds the client_id and name JSON keys to these two strings.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class ApiChannelSettingsResponse(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("name")
    val name: String
)
