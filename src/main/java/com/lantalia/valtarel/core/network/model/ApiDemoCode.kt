package com.lantalia.valtarel.core.network.model

/**
 * Access code of the demo account, signed in with like a patient's.
 */
data class ApiDemoCode(val code: String)
