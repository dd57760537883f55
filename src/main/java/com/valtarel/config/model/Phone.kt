/*
 * Pairs a nullable readableValue string with a nullable value string.
 */
package com.valtarel.config.model

data class Phone(
    val readableValue: String?,
    val value: String?
)
