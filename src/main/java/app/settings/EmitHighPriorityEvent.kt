/*
 * Emits SettingsEventHigh.Default, not SettingsEvent.Default, on the same events stream as the
 * other emitters.
 */
package app.settings

private suspend fun SettingsViewModel.emitHighPriorityEvent() {
    events.emit(SettingsEventHigh.Default)
}
