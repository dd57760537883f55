/*
 * Sends the view model's navigator to LicensesDestination through the imported navigate extension.
 */
package app.settings

import app.navigation.navigate
import com.lantalia.valtarel.features.settings.licenses.LicensesDestination

private suspend fun SettingsViewModel.openLicensesSettings() {
    navigator.navigate(LicensesDestination)
}
