package com.valtarel.config.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are required, with sections split by login state.
 */
data class Today(
    @b_2("loggedIn")
    val loggedIn: List<TodaySections>,
    @b_2("loggedOut")
    val loggedOut: List<TodaySections>,
    @b_2("showLogo")
    val showLogo: ShowLogo
    )
