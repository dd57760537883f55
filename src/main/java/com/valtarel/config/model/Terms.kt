/*
 * Terms content that merges with a fallback Terms. The two texts fall back when they are empty,
 * while the access object and the section list fall back when they are null.
 */
package com.valtarel.config.model

data class Terms(
    val customConsentText: String?,
    val disclaimerText: String?,
    val giveLantaliaAccessToMyData: GiveLantaliaAccessToMyData?,
    val sections: List<Section>?
) : Fallback<Terms> {
    override fun merge(terms: Terms?): Terms {
        // With no fallback, the receiver is returned unchanged.
        if(terms == null) return this
        // Texts fall back only when empty; a null text stays null
        return Terms(
            customConsentText?.ifEmpty { terms.customConsentText },
            disclaimerText?.ifEmpty { terms.disclaimerText },
            giveLantaliaAccessToMyData ?: terms.giveLantaliaAccessToMyData,
            sections ?: terms.sections
        )
    }
}
