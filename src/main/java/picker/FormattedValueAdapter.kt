/*
 * Picker items whose label passes the stored integer through TimeAmount to get a number and a
 * unit, while toString returns the separate text given at construction.
 */
package picker

import android.content.Context
import format.TimeAmount
import messages.MessageBuilder

class FormattedValueAdapter() : PickerAdapter<FormattedValueAdapter.FormattedItem>() {
    class FormattedItem(value: Int, val text: String) : PickerData(value) {
        override fun label(context: Context): String {
            val split = TimeAmount(value)
            return MessageBuilder.build(split.value().toString(), split.unitLabel(context))
        }

        override fun toString(): String {
            return text
        }
    }
}
