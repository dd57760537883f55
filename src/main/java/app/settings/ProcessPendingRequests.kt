/*
 * Suspends on the given object's b() call and adds no work of its own before or after it.
 */
package app.settings

import T.Z3_2

private suspend fun SettingsViewModel.processPending(invokeProcess: Z3_2) {
    invokeProcess.b()
}
