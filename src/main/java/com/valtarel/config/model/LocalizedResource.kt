/*
 * Bundles login, help, contact, images, terms and welcome text; merge keeps this instance's
 * non-null fields over the fallback's, and merges images tile by tile.
 */
package com.valtarel.config.model

data class LocalizedResource(
    val login: LoginConfig?,
    val help: LocalizedHelp?,
    val contact: Contact?,
    val images: Images?,
    val terms: Terms?,
    val welcomeText: String?
): Fallback<LocalizedResource> {
    override fun merge(fallback: LocalizedResource?) = if (fallback == null) this else LocalizedResource(
        login ?: fallback.login,
        help ?: fallback.help,
        contact ?: fallback.contact,
        images?.merge(fallback.images) ?: fallback.images,
        terms ?: fallback.terms,
        when {
            // A null welcomeText stays null and never takes the fallback's text.
            welcomeText == null -> null
            // Only an empty string falls back.
            welcomeText.isEmpty() -> fallback.welcomeText
            else -> welcomeText
        }
    )
}
