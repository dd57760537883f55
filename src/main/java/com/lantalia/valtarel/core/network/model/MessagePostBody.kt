/*
 * Outgoing message carrying text content and an optional feedback-date string.
 */
package com.lantalia.valtarel.core.network.model

data class MessagePostBody(
    val content: String,
    val feedbackForDate: String?,
)
