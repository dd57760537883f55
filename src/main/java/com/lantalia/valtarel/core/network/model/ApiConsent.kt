/*
 * Gson binds the JSON required flag and text keys to these two fields.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

data class ApiConsent(
    @SerializedName("required")
    val required: Boolean,
    @SerializedName("text")
    val text: String
)
