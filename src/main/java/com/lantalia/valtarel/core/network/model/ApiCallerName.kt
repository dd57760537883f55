/*
 * Wraps one caller string, serialized under its own property name.
 */
package com.lantalia.valtarel.core.network.model

data class ApiCallerName(
    val caller: String
)
