/*
 * Wraps one optional access setting and merges it with a fallback, which is used only when its own
 * value is null.
 */
package com.valtarel.config.model

data class TermsConfig(
    val giveLantaliaAccessToMyData: GiveLantaliaAccessToMyDataX?
) : Fallback<TermsConfig> {
    override fun merge(config: TermsConfig?): TermsConfig {
        if(config == null) return this
        return TermsConfig(
            giveLantaliaAccessToMyData ?: config.giveLantaliaAccessToMyData
        )
    }
}
