package picker

import android.content.Context
import timing.CountDownListener
import messages.MessageBuilder

class FormattedValueAdapter() : PickerAdapter<FormattedValueAdapter.FormattedItem>() {
    class FormattedItem(value: Int, val text: String) : PickerData(value) {
        override fun label(context: Context): String {
            // The label comes from splitting value into a number part and a unit part. text feeds
            // only toString.
            val split = CountDownListener(value)
            return MessageBuilder.build(split.valuePart(), split.unitPart(context))
        }

        override fun toString(): String {
            return text
        }
    }
}
