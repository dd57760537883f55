/*
 * Help settings; merge keeps this instance's non-null fields, fills null ones from the fallback,
 * and returns this when the fallback is null.
 */
package com.valtarel.config.model

data class Help(
    val contactEmail: String?,
    val url: String?,
    val helpscout: Helpscout?
) : Fallback<Help> {

    override fun merge(other: Help?): Help {
        if (other == null) return this

        return Help(
            this.contactEmail ?: other.contactEmail,
            this.url ?: other.url,
            this.helpscout ?: other.helpscout
        )
    }
}
