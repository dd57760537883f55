/*
 * Holds two logo visibility flags, one per login state, bound to JSON keys through Gson.
 */
package com.valtarel.config.model

import com.google.gson.annotations.SerializedName

data class ShowLogo(
    @SerializedName("loggedIn")
    val loggedIn: Boolean = true,
    @SerializedName("loggedOut")
    val loggedOut: Boolean = true
)
