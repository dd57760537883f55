/*
 * Sends the navigator to TermsDestination through the imported navigate extension; nothing else
 * runs.
 */
package app.settings

import app.navigation.navigate
import com.lantalia.valtarel.features.settings.terms.TermsDestination

private suspend fun SettingsViewModel.openTermsSettings() {
    navigator.navigate(TermsDestination)
}
