package com.valtarel.config.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only header is non-null; actions and title may be absent.
 */
data class TodaySections(
    @b_2("actions")
    val actions: List<Action>?,
    @b_2("title")
    val title: String?,
    @b_2("header")
    val header: String
    )
