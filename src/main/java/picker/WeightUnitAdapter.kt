/*
 * Picker items whose label formats the stored integer as a weight, in the unit saved in the
 * default shared preferences.
 */
package picker

import android.content.Context
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.nuffield.R
import units.WeightFormatter

class WeightUnitAdapter : PickerAdapter<WeightUnitAdapter.WeightUnitItem>() {

    class WeightUnitItem(value: Int, mechanics: Boolean, steps: Int) :
        PickerData(value) {

        override fun label(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context),
                Context.MODE_PRIVATE
            )
            val kiloUnit = context.getString(R.string.pref_weight_unit_list_value_kg)
            // When no unit is saved, the kilogram value is the default, so labels fall back to
            // kilograms.
            val currentUnit = sharedPreferences.getString(
                context.getString(R.string.pref_weight_unit_key),
                kiloUnit
            )
            // Any saved value other than the kilogram one selects the alternate formatter.
            return if (currentUnit == kiloUnit) {
                WeightFormatter.formatKilograms(context, value)
            } else {
                WeightFormatter.formatAlternateUnit(context, value)
            }
        }
    }
}
