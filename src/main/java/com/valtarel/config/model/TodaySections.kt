/*
 * A single Gson-mapped section: actions and title are optional, and the header is declared
 * non-null.
 */
package com.valtarel.config.model

import com.google.gson.annotations.SerializedName

data class TodaySections(
    @SerializedName("actions")
    val actions: List<Action>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("header")
    val header: String
    )
