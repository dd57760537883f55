/*
 * Holds intake configuration that Gson fills from snake_case JSON keys, plus one flag derived from
 * the side field.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakeSettings(
    @field:SerializedName("consent_text") val consentText: String,
    @field:SerializedName("enable_default_consent_override") val enableDefaultConsentOverride: Boolean,
    @field:SerializedName("enabled") val enabled: Boolean,
    @field:SerializedName("override_default_consent") val overrideDefaultConsent: String,
    @field:SerializedName("pilot_available") val pilotAvailable: Boolean,
    @field:SerializedName("show_consent") val showConsent: Boolean,
    @field:SerializedName("date_type") val dateType: String,
    @field:SerializedName("require_phone_number") val requirePhoneNumber: Boolean,
    @field:SerializedName("phone_number_mandatory") val phoneNumberMandatory: Boolean,
    @field:SerializedName("thanks_html") val thanksHtml: String?,
    @field:SerializedName("custom_field1") val customField1: String?,
    @field:SerializedName("custom_field2") val customField2: String?,
    @field:SerializedName("side") val side: String?,
) {
    /**
     * Only the exact string "back" turns this off, so a null side, "front" or any other value all
     * give true.
     */
    val showFront: Boolean get() = side != "back"
}
