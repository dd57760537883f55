/*
 * Holds a nullable user and helpId; merge fills each null field from the fallback.
 */
package com.valtarel.config.model

data class Helpscout(
    val user: String?,
    val helpId: String?
): Fallback<Helpscout> {
    override fun merge(fallback: Helpscout?) = if (fallback == null) this else Helpscout(
        user ?: fallback.user,
        helpId ?: fallback.helpId
    )
}
