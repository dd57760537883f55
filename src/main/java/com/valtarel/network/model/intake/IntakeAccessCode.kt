/*
 * Gson model holding a single access code from JSON key access_code.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakeAccessCode(
    @SerializedName("access_code")
    val accessCode: String,
)
