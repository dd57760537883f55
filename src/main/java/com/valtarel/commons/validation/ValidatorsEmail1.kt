package com.valtarel.commons.validation

import patterns.PatternsX

object ValidatorsEmail: Validator<String> {
    override fun invoke(email: String): Validation
            = when(email.matches(PatternsX.EMAIL.toRegex())) {
                true -> Validation.Valid
                false -> Validation.Invalid(Validation.Type.FORMAT)
            }
}
