/*
 * Stores the chosen WeightUnit through a WeightUnitWriter whose second argument is null, then
 * clears isBetaVisible in uiState.
 */
package app.settings

import app.model.WeightUnit
import app.settings2.WeightUnitWriter
import kotlinx.coroutines.flow.update

private suspend fun SettingsViewModel.submitAndResetState(event: WeightUnit) {
    settingsRepository.store.write(WeightUnitWriter(event, null))
    uiState.update {
        it.copy(
            isBetaVisible = null
        )
    }
}
