package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName as b_2

data class IntakeSettings(
    @field:b_2("consent_text") val consentText: String,
    @field:b_2("enable_default_consent_override") val enableDefaultConsentOverride: Boolean,
    @field:b_2("enabled") val enabled: Boolean,
    @field:b_2("override_default_consent") val overrideDefaultConsent: String,
    @field:b_2("pilot_available") val pilotAvailable: Boolean,
    @field:b_2("show_consent") val showConsent: Boolean,
    @field:b_2("date_type") val dateType: String,
    @field:b_2("require_phone_number") val requirePhoneNumber: Boolean,
    @field:b_2("phone_number_mandatory") val phoneNumberMandatory: Boolean,
    @field:b_2("thanks_html") val thanksHtml: String?,
    @field:b_2("custom_field1") val customField1: String?,
    @field:b_2("custom_field2") val customField2: String?,
    @field:b_2("side") val side: String?,
) {
    /**
     * True when side is null or any value other than exactly "back". The comparison is
     * case-sensitive, so "Back" still counts as front.
     */
    val showFront: Boolean get() = side != "back"
}
