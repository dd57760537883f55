/*
 * Calls the Validators rules directly and through a DualTypeField. Each rule returns a Validation:
 * Valid, Pending, or Invalid carrying a Type. The test expects the field's validator to report
 * valid only once setValue gives it a value every added rule accepts.
 */
package com.valtarel.commons.validation

import forms.DualTypeField
import forms.ValidationRule
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The registration form's rules: each one's error path, and a field that is valid only when all its rules are. */
class ValidatorsTest {
    /**
     * Casts to Invalid, so a Valid or Pending result fails the test with a ClassCastException.
     */
    private fun type(v: Validation) = (v as Validation.Invalid).type

    @Test
    fun eachRuleRefusesWithItsType() {
        assertEquals(Validation.Type.BLANK, type(Validators.notBlank("  ")))
        assertEquals(Validation.Type.BLANK, type(Validators.notNull(null)))
        assertEquals(Validation.Type.FORMAT, type(Validators.email("ana@")))
        assertEquals(Validation.Valid, Validators.email("ana@example.com"))
        // The birth year lies strictly between 1900 and this year, and is a number.
        assertEquals(Validation.Type.MATCH, type(Validators.birthYearValid("1900")))
        assertEquals(Validation.Type.MATCH, type(Validators.birthYearValid(LocalDate().year.toString())))
        assertEquals(Validation.Type.MATCH, type(Validators.birthYearValid("19x5")))
        assertEquals(Validation.Valid, Validators.birthYearValid("1985"))
        val today = LocalDate()
        // isBefore and after are strict: the boundary date itself is refused.
        assertEquals(Validation.Type.MATCH, type(Validators.isBefore(today)(today)))
        assertEquals(Validation.Type.MATCH, type(Validators.after(LocalDate(1900, 12, 31))(LocalDate(1900, 12, 31))))
        // A null date is Pending, not Invalid.
        assertEquals(Validation.Pending, Validators.isBefore(today)(null))
    }

    @Test
    fun aFieldIsValidOnlyOnceEveryRuleHoldsForItsValue() {
        val email = DualTypeField<String>("").apply {
            addValidator(ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
            addValidator(ValidationRule(validator = Validators.email))
        }
        // The initial empty string fails notBlank.
        assertFalse(email.validator.isValid)
        email.setValue("ana@")
        // ana@ passes notBlank but fails email, so one failing rule is enough.
        assertFalse(email.validator.isValid)
        email.setValue("ana@example.com")
        assertTrue(email.validator.isValid)
        assertEquals("ana@example.com", email.getValue())
    }
}
