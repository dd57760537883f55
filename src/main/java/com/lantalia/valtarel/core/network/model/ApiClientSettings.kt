/*
 * Wraps an optional ApiAPAConsent, which stays null when the JSON has none.
 */
package com.lantalia.valtarel.core.network.model

data class ApiClientSettings(
    val apaConsent: ApiAPAConsent?
)
