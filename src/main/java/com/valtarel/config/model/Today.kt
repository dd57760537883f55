/*
 * Gson-mapped section lists for logged-in and logged-out users, together with the ShowLogo flags.
 */
package com.valtarel.config.model

import com.google.gson.annotations.SerializedName

data class Today(
    @SerializedName("loggedIn")
    val loggedIn: List<TodaySections>,
    @SerializedName("loggedOut")
    val loggedOut: List<TodaySections>,
    @SerializedName("showLogo")
    val showLogo: ShowLogo
    )
