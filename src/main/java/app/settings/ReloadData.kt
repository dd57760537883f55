/*
 * Hands straight off to themeRepository.reload() and suspends until that call returns.
 */
package app.settings

private suspend fun SettingsViewModel.themeReload() {
    themeRepository.reload()
}
