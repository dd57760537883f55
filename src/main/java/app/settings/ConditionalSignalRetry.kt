package app.settings

/**
 * Emits ConditionalSignal on events when isLatestVersion is false; a true value returns without
 * emitting anything.
 */
private suspend fun SettingsViewModel.conditionalSignalRetry(isLatestVersion: Boolean) {
    if (!isLatestVersion) {
        events.emit(SettingsEffect.ConditionalSignal)
    }
}
