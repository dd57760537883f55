/*
 * Gson model of one intake area, with a display name, a separate system_name and a joint flag.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakeArea(
    @SerializedName("id")
    val id: Int,
    @SerializedName("joint")
    val joint: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("system_name")
    val systemName: String
)
