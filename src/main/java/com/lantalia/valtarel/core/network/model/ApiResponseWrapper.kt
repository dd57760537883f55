/*
 * Pairs any payload with a success flag; throwable defaults to null when omitted.
 */
package com.lantalia.valtarel.core.network.model

data class ApiResponseWrapper<T>(
    val data: T,
    val success: Boolean,
    val throwable: Throwable? = null
)
