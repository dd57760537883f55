/*
 * Preference change handler that pushes the new boolean into a shared MutableStateFlow and always
 * accepts the change.
 */
package app.terms

import androidx.preference.Preference
import kotlinx.coroutines.flow.MutableStateFlow

class PreferenceChangeListener(
    val value: MutableStateFlow<Boolean>,
    val type: Int
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Both branches do the same thing; a non-Boolean newValue throws ClassCastException.
        when (type) {
            0 -> {
                value.value = newValue as Boolean
            }

            else -> {
                value.value = newValue as Boolean
            }
        }
        return true
    }
}
