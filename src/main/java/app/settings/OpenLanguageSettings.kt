/*
 * Moves to LanguageSettingsDestination through the view model's navigator, using the imported
 * navigate extension, and does nothing else.
 */
package app.settings

import app.navigation.navigate
import com.lantalia.valtarel.features.settings.language.LanguageSettingsDestination

private suspend fun SettingsViewModel.openLanguageSettings() {
    navigator.navigate(LanguageSettingsDestination)
}
