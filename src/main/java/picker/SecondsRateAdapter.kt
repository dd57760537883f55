/*
 * Picker items for a count over a number of seconds; the label appends a localized seconds unit,
 * while toString appends a fixed "sec".
 */
package picker

import android.content.Context
import com.lantalia.valtarel.nuffield.R
import org.joda.time.format.DateTimeFormat

class SecondsRateAdapter : PickerAdapter<SecondsRateAdapter.RateItem>() {

    companion object {
        init {
            // Evaluated once at class load; the result is not kept.
            DateTimeFormat.forPattern("s's")
        }
    }

    class RateItem(value: Int, val seconds: Int, unit: String) : PickerData(value) {

        override fun label(context: Context): String {
            // For value 5 and seconds 30, the label is "5/30" followed by the localized unit
            // string.
            return "$value/$seconds" + context.getString(R.string.seconds_unit)
        }

        override fun toString(): String {
            return "$value/${seconds}sec"
        }
    }
}
