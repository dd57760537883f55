/*
 * Wraps one optional Helpscout value and defines no merge or fallback.
 */
package com.valtarel.config.model

data class LocalizedHelp(
    val helpscout: Helpscout?
)
