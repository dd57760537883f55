/*
 * Holds one nullable string, wrongCredentials, with no merge or fallback.
 */
package com.valtarel.config.model

data class LoginConfig(
    val wrongCredentials: String?
)
