/*
 * Top-level configuration that can be completed from a fallback; nullable sections are merged,
 * while required values always come from this instance.
 */
package com.valtarel.config.model

data class Config(
    val colors: Colors?,
    val defaultLanguage: String,
    val help: Help?,
    val localized: Localized,
    val terms: TermsConfig?,
    val title: String,
    val todayScreenEnabled: Boolean,
    val todayHideProgress: Boolean,
    val today: Today,
) : Fallback<Config> {

    override fun merge(other: Config?): Config {
        if (other == null) return this

        // A null section here is replaced whole by the fallback's; when both exist, the nested
        // merge fills only the null fields, e.g. colors with mainColor null takes the fallback's
        // mainColor.
        return Config(
            this.colors?.merge(other.colors) ?: other.colors,
            this.defaultLanguage,
            this.help?.merge(other.help) ?: other.help,
            this.localized,
            this.terms?.merge(other.terms) ?: other.terms,
            this.title,
            this.todayScreenEnabled,
            this.todayHideProgress,
            this.today,
        )
    }
}
