/*
 * Picker items for beats-per-minute values: the label is the number plus a localized unit, while
 * toString gives the bare number.
 */
package picker

import android.content.Context
import com.lantalia.valtarel.nuffield.R

class BeatsAdapter() : PickerAdapter<BeatsAdapter.BeatsItem>() {
    class BeatsItem(value: Int) : PickerData(value) {
        override fun label(context: Context): String {
            return value.toString() + " " + context.getString(R.string.beats_per_minute_unit)
        }

        override fun toString(): String {
            return value.toString()
        }
    }
}
