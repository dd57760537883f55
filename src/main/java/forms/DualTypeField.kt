/*
 * Holds a field value that is either a date or text, with the kind fixed at construction. The
 * no-argument constructor makes an empty date field, and the String constructor makes a text
 * field.
 */
package forms

import org.joda.time.LocalDate

// Holds either a date (type 0) or a text (type 1).
class DualTypeField<T> : ValidatedField<T> {
    @JvmField
    val type: Int

    @JvmField
    var value: Any? = null

    constructor(initialValue: String = "") : super() {
        type = 1
        value = initialValue
    }

    constructor() : super() {
        type = 0
    }

    override fun toString(): String {
        return when (type) {
            0 -> (value as LocalDate?)?.toString() ?: "null"
            else -> value as String
        }
    }
}
