/*
 * Same pipeline as the other loaders: SettingsFlowFactory takes 4 and the collecting ModuleFactory
 * takes 5, one higher.
 */
package app.pages.load

import Gf.x_2
import app.cache.PageCache

internal class FourthPageLoader(
    private val cache: PageCache,
) {
    internal suspend fun load() {
        x_2.n(SettingsFlowFactory((cache.store as StateStore).stateFlow(), 4))
            .collect(ModuleFactory(cache, 5))
    }
}
