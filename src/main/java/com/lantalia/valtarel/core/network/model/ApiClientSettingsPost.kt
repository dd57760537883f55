/*
 * Carries one optional sharing flag, which defaults to null when the caller leaves it out.
 */
package com.lantalia.valtarel.core.network.model

data class ApiClientSettingsPost(
    val apaShareData: Boolean? = null
)
