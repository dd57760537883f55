/*
 * Builds one PermissionActionHandler from the context, both texts and both snackbar inputs, then
 * has it collect every value of eventsFlow, so it returns only when that collection ends.
 */
package app.settings

import If.c_2
import androidx.compose.material3.SnackbarHostState

import android.content.Context

private suspend fun SettingsViewModel.showFeatureDialog(context: Context, title: String, message: String, snackbar: c_2, snackbarHost: SnackbarHostState) {
    val handler = PermissionActionHandler(
        context, title, message, snackbar, snackbarHost
    )
    eventsFlow.collect(handler)
}
