/*
 * Passes any string holding a non-whitespace character. Empty or whitespace-only input gives
 * Invalid BLANK.
 */
package com.valtarel.commons.validation

object ValidatorsNotBlank: (String) -> Validation {
    override fun invoke(value: String): Validation
            = when(value.isNotBlank()) {
                true -> Validation.Valid
                false -> Validation.Invalid(Validation.Type.BLANK)
            }
}
