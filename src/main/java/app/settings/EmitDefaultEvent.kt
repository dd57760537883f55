/*
 * Emits SettingsEvent.Default on the view model's events stream and suspends inside emit.
 */
package app.settings

private suspend fun SettingsViewModel.emitDefaultEvent() {
    events.emit(SettingsEvent.Default)
}
