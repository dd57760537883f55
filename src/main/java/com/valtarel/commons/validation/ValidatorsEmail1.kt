/*
 * Requires the whole string to match Android's email address pattern. Any other string yields
 * Invalid FORMAT.
 */
package com.valtarel.commons.validation

import android.util.Patterns

object ValidatorsEmail: (String) -> Validation {
    override fun invoke(email: String): Validation
            = when(email.matches(Patterns.EMAIL_ADDRESS.toRegex())) {
                true -> Validation.Valid
                false -> Validation.Invalid(Validation.Type.FORMAT)
            }
}
