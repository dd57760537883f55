/*
 * Picker items for a contact title, chosen by an integer code.
 */
package picker

import android.content.Context
import com.lantalia.valtarel.nuffield.R

class TitleAdapter() : PickerAdapter<TitleAdapter.TitleItem>() {
    class TitleItem(value: Int) : PickerData(value) {

        override fun label(context: Context): String {
            val titles = context.resources.getStringArray(R.array.registration_activity_contact_titles)
            // Value 0 takes the array's first entry, 1 the third, and any other value the second.
            return when (value) {
                0 -> titles[0]
                1 -> titles[2]
                else -> titles[1]
            }
        }

        /**
         * These fixed abbreviations do not come from the resource array, so toString stays the
         * same in every locale.
         */
        override fun toString(): String {
            return when (value) {
                0 -> "Mx"
                1 -> "Mr"
                else -> "Ms"
            }
        }
    }
}
