/*
 * Shows the reminder rationale in a snackbar with an open-settings action, and opens the app's
 * notification settings only if the user taps that action.
 */
package app.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.lantalia.valtarel.nuffield.R

private suspend fun SettingsViewModel.showReminderPermissionSnackbar(context: Context, snackbarHost: SnackbarHostState) {
    val message = context.getString(R.string.reminders_permission_rationale)
    val actionLabel = context.getString(R.string.open_settings)
    // showSnackbar suspends until the snackbar is acted on or dismissed, and Indefinite means it
    // never times out by itself.
    val result = snackbarHost.showSnackbar(
        message, actionLabel, duration = SnackbarDuration.Indefinite
    )
    // A dismissal returns Dismissed, which skips this branch and opens nothing.
    if (result == SnackbarResult.ActionPerformed) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
