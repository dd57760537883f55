/*
 * Merges several validators into one: it is valid only when all children are, and emitChange makes
 * every child re-emit its state.
 */
package com.valtarel.commons.validation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class CompositeValidator(
    vararg val validators: Validator
): Validator() {

    override fun emitChange() {
        for (validator in validators) {
            validator.emitChange()
        }
    }

    override val isValid: Boolean
        get() = validators.all { it.isValid }

    override val validation: Flow<Validation>
        get() = combine(*validators.map { it.validation }.toTypedArray()) {
            it
        }.map {
            // combine waits for every child to emit once; then the first Invalid in constructor
            // order wins, otherwise Valid, even when all children are Pending.
            it.filterIsInstance<Validation.Invalid>().firstOrNull() ?: Validation.Valid
        }
}
