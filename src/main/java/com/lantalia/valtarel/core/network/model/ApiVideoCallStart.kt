package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * birthYear stays a String; this class does no parsing or range checks.
 */
data class ApiVideoCallStart(
    @b_2(value = "birth_year")
    val birthYear: String,
)
