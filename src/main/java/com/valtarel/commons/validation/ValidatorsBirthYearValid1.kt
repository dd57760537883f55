/*
 * Accepts a numeric year strictly between 1900 and the current year, so both 1900 and this year
 * fail. Unparsable text also gives Invalid MATCH.
 */
package com.valtarel.commons.validation

import org.joda.time.LocalDate

val ValidatorsBirthYearValid: (String) -> Validation = { it ->
    try {
        val year = it.toInt()

        when (year > 1900 && year < LocalDate().year) {
            true -> Validation.Valid
            false -> Validation.Invalid(Validation.Type.MATCH)
        }

    } catch (e: Exception) {
        Validation.Invalid(Validation.Type.MATCH)
    }
}
