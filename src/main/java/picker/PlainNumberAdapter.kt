/*
 * Picker items whose label and toString both give the stored integer as plain digits, so 12 shows
 * as "12".
 */
package picker

import android.content.Context

class PlainNumberAdapter() : PickerAdapter<PlainNumberAdapter.NumberItem>() {
    class NumberItem(value: Int) : PickerData(value) {
        override fun toString(): String {
            return value.toString()
        }

        override fun label(context: Context): String {
            return value.toString()
        }
    }
}
