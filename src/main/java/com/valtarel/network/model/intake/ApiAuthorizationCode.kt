/*
 * Gson model carrying one authorization code, read from JSON key authenticate_code.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class ApiAuthorizationCode(
    @SerializedName("authenticate_code")
    val authorizationCode: String,
) {
}
