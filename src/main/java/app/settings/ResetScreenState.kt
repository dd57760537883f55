/*
 * Writes false to settingsRepository first, then sets isBetaVisible in uiState back to null.
 */
package app.settings

import kotlinx.coroutines.flow.update

private suspend fun SettingsViewModel.resetScreenState() {
    settingsRepository.update(false)
    uiState.update {
        it.copy(
            isBetaVisible = null
        )
    }
}
