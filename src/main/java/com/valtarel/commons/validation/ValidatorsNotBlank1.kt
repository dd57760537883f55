package com.valtarel.commons.validation

object ValidatorsNotBlank: Validator<String> {
    override fun invoke(value: String): Validation
            = when(value.isNotBlank()) {
                true -> Validation.Valid
                false -> Validation.Invalid(Validation.Type.BLANK)
            }
}
