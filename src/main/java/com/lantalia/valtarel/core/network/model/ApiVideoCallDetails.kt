/*
 * Gson maps the JSON keys caller and consent onto these fields through SerializedName annotations.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class ApiVideoCallDetails(
    @field:SerializedName("caller")
    val caller: String,
    @field:SerializedName("consent")
    val consent: ApiConsent
)
