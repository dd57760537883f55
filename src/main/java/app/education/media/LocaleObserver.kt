/*
 * At initialization, launches a LocaleRefreshTask on the given scope and hands it this observer
 * for its providers, resolver, provider selection and locale change stream.
 */
package app.education.media

import catalog.ProviderRegistry
import factories.LazyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locale.LocaleManager
import refresh.LocaleRefreshTask
import startup.Initializer
import text.StringResolver

class LocaleObserver(
    val providers: ProviderRegistry,
    val resolver: StringResolver,
    localeManager: LocaleManager,
    val scope: CoroutineScope,
) : Initializer {
    /**
     * Built on first access rather than at construction.
     */
    val providerSelection by lazy(LazyFactory(this, 19))
    val localeChanges = localeManager.localeChanges

    override suspend fun initialize() {
        // launch returns at once, so the refresh runs in scope beyond initialize.
        scope.launch(block = LocaleRefreshTask(this))
    }
}
