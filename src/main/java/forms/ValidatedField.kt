/*
 * Keeps a field's validation rules and reruns them each time the value changes. Reading or writing
 * the value needs the instance to be a DualTypeField, whose type decides whether the value is cast
 * as a date or as text.
 */
package forms

import com.valtarel.commons.validation.CompositeValidator
import com.valtarel.commons.validation.Validator
import org.joda.time.LocalDate

abstract class ValidatedField<T> {
    val validators: MutableList<ValidationRule<T>> = ArrayList()

    // The value's type depends on the field kind: 0 holds a date, anything else a text.
    fun getValue(): T {
        val field = this as DualTypeField<*>
        return when (field.type) {
            0 -> field.value as LocalDate? as T
            else -> field.value as String as T
        }
    }

    fun setValue(value: T) {
        val field = this as DualTypeField<*>
        when (field.type) {
            0 -> field.value = value as LocalDate?
            else -> field.value = value as String
        }

        for (v in validators) {
            // Each rule turns the new value into a Validation and stores it on itself, in the
            // order the rules were added.
            v.setValidation(v.transform(getValue()))
        }
    }

    /**
     * Each read builds a new composite over a copy of the current rules, so rules added later are
     * missing from an earlier result.
     */
    val validator: Validator get() = CompositeValidator(*validators.toTypedArray())

    fun addValidator(validator: ValidationRule<T>) = apply {
        validators.add(validator)
    }
}
