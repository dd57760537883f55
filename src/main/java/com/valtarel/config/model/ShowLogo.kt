package com.valtarel.config.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both flags default to true when left out of the constructor.
 */
data class ShowLogo(
    @b_2("loggedIn")
    val loggedIn: Boolean = true,
    @b_2("loggedOut")
    val loggedOut: Boolean = true
)
