package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The annotations target the backing fields; the keys match the property names exactly.
 */
data class ApiVideoCallDetails(
    @field:JsonFieldName("caller")
    val caller: String,
    @field:JsonFieldName("consent")
    val consent: ApiConsent
)
