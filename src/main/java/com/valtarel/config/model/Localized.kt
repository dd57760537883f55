/*
 * Holds seven nullable LocalizedResource fields, with no merge logic of its own.
 */
package com.valtarel.config.model

data class Localized(
    val en: LocalizedResource?,
    val de: LocalizedResource?,
    val nl: LocalizedResource?,
    val fr: LocalizedResource?,
    val es: LocalizedResource?,
    val el: LocalizedResource?,
    val pl: LocalizedResource?
)
