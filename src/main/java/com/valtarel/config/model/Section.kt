/*
 * Holds three non-null strings, acceptTermsText, showTermsText and termsUrl, none optional.
 */
package com.valtarel.config.model

data class Section(
    val acceptTermsText: String,
    val showTermsText: String,
    val termsUrl: String
)
