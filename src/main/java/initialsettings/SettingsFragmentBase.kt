package initialsettings

import androidx.preference.PreferenceFragmentCompat

/** Base of the first-run initial settings screen: a preference list (shown in the first-run bottom-controls layout). */
abstract class SettingsFragmentBase : PreferenceFragmentCompat()
