/*
 * Emits the ConditionalSignal effect on events only when isLatestVersion is false; when it is
 * true, nothing happens.
 */
package app.settings

private suspend fun SettingsViewModel.conditionalSignal(isLatestVersion: Boolean) {
    if (!isLatestVersion) {
        events.emit(SettingsEffect.ConditionalSignal)
    }
}
