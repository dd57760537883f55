/*
 * Wraps a function that turns a value into a Validation. An optional starting validation is stored
 * at creation, and a null one leaves the inherited state as it is.
 */
package forms

import com.valtarel.commons.validation.Validation
import com.valtarel.commons.validation.Validator

open class ValidationRule<T>(initialValidation: Validation? = null, validator: (T) -> Validation) : Validator() {
    val transform: (T) -> Validation = validator

    init {
        if (initialValidation != null) {
            this.setValidation(initialValidation)
        }
    }
}
