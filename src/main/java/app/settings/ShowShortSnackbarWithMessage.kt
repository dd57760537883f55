/*
 * Shows message as a Short snackbar without a dismiss action, and the returned result is
 * discarded.
 */
package app.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

private suspend fun SettingsViewModel.showShortSnackbar(message: String, snackbarHost: SnackbarHostState) {
    snackbarHost.showSnackbar(message, withDismissAction = false, duration = SnackbarDuration.Short)
}
