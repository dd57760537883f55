package com.lantalia.valtarel.core.network.model

/**
 * Custom token for FirebaseAuth.signInWithCustomToken.
 */
data class FirebaseTokenResponse(val token: String)
