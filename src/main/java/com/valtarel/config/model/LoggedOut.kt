package com.valtarel.config.model

import ya.JsonFieldName

/**
 * Annotations on the backing fields fix each JSON key name.
 */
data class LoggedOut(
    @field:JsonFieldName("actions") val actions: List<Action>?,
    @field:JsonFieldName("title") val title: String?
)
