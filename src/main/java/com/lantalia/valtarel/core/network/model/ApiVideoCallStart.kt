/*
 * Gson model whose birthYear is sent as the birth_year JSON key.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class ApiVideoCallStart(
    @SerializedName(value = "birth_year")
    val birthYear: String,
)
