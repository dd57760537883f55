/*
 * States a Validator reports; Invalid carries the Type of the rule that failed.
 */
package com.valtarel.commons.validation

sealed class Validation {
    object Valid: Validation()

    object Pending: Validation()

    class Invalid internal constructor(val type: Type): Validation()

    enum class Type {
        BLANK,
        MIN_LENGTH,
        MAX_LENGTH,
        FORMAT,
        MATCH;
    }
}
