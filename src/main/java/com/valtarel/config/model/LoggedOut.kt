/*
 * Gson maps the JSON keys actions and title onto these nullable fields.
 */
package com.valtarel.config.model

import com.google.gson.annotations.SerializedName

data class LoggedOut(
    @field:SerializedName("actions") val actions: List<Action>?,
    @field:SerializedName("title") val title: String?
)
