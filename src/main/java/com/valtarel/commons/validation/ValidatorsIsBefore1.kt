/*
 * Checks that a date falls strictly before the bound given at construction. A null date yields
 * Pending, and an equal or later date fails with MATCH.
 */
package com.valtarel.commons.validation

import org.joda.time.LocalDate

class ValidatorsIsBefore(private val before: LocalDate): (LocalDate?) -> Validation {
    override fun invoke(date: LocalDate?): Validation
        = when(date) {
            null -> Validation.Pending
            else -> when(date.isBefore(before)) {
                true -> Validation.Valid
                false -> Validation.Invalid(Validation.Type.MATCH)
            }
        }
}
