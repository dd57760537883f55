/*
 * Picker items shown as value over denominator, so value 3 with denominator 4 reads "3/4" in both
 * label and toString.
 */
package picker

import android.content.Context

class RatioAdapter() : PickerAdapter<RatioAdapter.RatioItem>() {
    class RatioItem(value: Int, val denominator: Int) : PickerData(value) {

        override fun label(context: Context): String {
            return "$value/$denominator"
        }

        override fun toString(): String {
            return "$value/$denominator"
        }
    }
}
