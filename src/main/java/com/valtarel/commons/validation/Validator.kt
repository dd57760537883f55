package com.valtarel.commons.validation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

abstract class Validator {
    // Buffers at most one pending revalidation signal.
    private val revalidations = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private var currentValidation: Validation = Validation.Pending

    // If set to `false`, every new validation emits a change; otherwise only valid ones do.
    var notifyOnInvalid = true

    fun setValidation(validation: Validation) {
        this.currentValidation = validation
        when {
            // Always notify when the validation is valid.
            validation == Validation.Valid -> emitChange()
            // Any other validation notifies only when [notifyOnInvalid] is `false`.
            !notifyOnInvalid -> emitChange()
        }
    }

    open fun emitChange() {
        // With no collector and no replay, the signal is simply dropped.
        revalidations.tryEmit(Unit)
    }

    open val isValid: Boolean
        get() = currentValidation == Validation.Valid

    val validationLiveData: LiveData<Validation>
        get() = validation.asLiveData()

    open val validation: Flow<Validation>
        get() = revalidations.map { currentValidation }
}
