package com.valtarel.commons.validation

import org.joda.time.LocalDate

/** The form rules by the names the forms use them under. */
object Validators {
    val notBlank = ValidatorsNotBlank
    val notNull = ValidatorsNotNull
    val email = ValidatorsEmail
    val birthYearValid = ValidatorsBirthYearValid

    /** Valid for a date strictly before [date]. */
    fun isBefore(date: LocalDate) = ValidatorsIsBefore(date)

    /** Valid for a date strictly after [date]. */
    fun after(date: LocalDate) = ValidatorsAfter1(date)
}
