/*
 * Gson binds this JSON object's snake_case keys, through SerializedName, to a nullable consent
 * text and three flags.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class ApiAiSettings(
    @SerializedName("consent_text")
    val consentText: String?,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("pilot_available")
    val pilotAvailable: Boolean,
    @SerializedName("show_consent")
    val showConsent: Boolean
)
