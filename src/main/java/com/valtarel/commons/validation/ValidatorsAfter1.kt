/*
 * Checks that a date falls strictly after the bound given at construction. A null date yields
 * Pending, and an equal or earlier date yields Invalid MATCH.
 */
package com.valtarel.commons.validation

import org.joda.time.LocalDate

class ValidatorsAfter1(private val after: LocalDate): (LocalDate?) -> Validation {
    override fun invoke(date: LocalDate?): Validation
            = when(date) {
                null -> Validation.Pending
                else -> when(date.isAfter(after)) {
                    true -> Validation.Valid
                    false -> Validation.Invalid(Validation.Type.MATCH)
                }
            }
}
