/*
 * Treats every non-null value as Valid, whatever its type, and null as Invalid BLANK.
 */
package com.valtarel.commons.validation

object ValidatorsNotNull: (Any?) -> Validation {
    override fun invoke(value: Any?): Validation
            = when(value) {
                null -> Validation.Invalid(Validation.Type.BLANK)
                else -> Validation.Valid
            }
}
