/*
 * Replaces the rows stored through the TodayImageTileConfigDao with rows built from the injected
 * Config. A single invoke call first runs three CacheClearTask callables. It then builds three
 * lists in memory: menu items from the today sections, one LocalizedContact per present language,
 * and one TileEntry per language and tile key. Finally it writes them with DbCallable and
 * InsertListCallable. Every database step goes through invokeCallable, which suspends until the
 * callable finishes, so the clears complete before any write, and a throwing step stops the steps
 * after it.
 */
package app.sync.brandconfig

import M3.I_2
import com.lantalia.valtarel.core.api.common.model.Action
import com.lantalia.valtarel.core.api.common.model.Config
import com.lantalia.valtarel.core.api.common.model.LocalizedResource
import com.lantalia.valtarel.core.api.common.model.TileConfig
import com.lantalia.valtarel.core.db.impl.AppDatabaseImpl_Impl
import app.dao.CacheClearTask
import app.dao.DbCallable
import app.dao.InsertListCallable
import app.dao.TodayImageTileConfigDao
import entity.LocalizedContact
import entity.LoginState
import entity.MenuItem
import entity.TileEntry
import entity.UrlType
import kotlinx.coroutines.withContext
import repository.Repository
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext

/**
 * Orchestrates the cache clear/replace operations using room caches.
 */
class CacheRefreshAction(
    private val repository: Repository,
    private val config: Config
) {

    suspend operator fun invoke() {
        // The repository's database must be an AppDatabaseImpl_Impl and its
        // todayImageTileConfigDao value a TodayImageTileConfigDao, otherwise these casts throw
        // ClassCastException before anything is cleared.
        val cache = (repository.database as AppDatabaseImpl_Impl).todayImageTileConfigDao.value as TodayImageTileConfigDao
        // The three clears run with arguments 2, 0 and 1 in that order, each awaited before the
        // next, and they run even when the config later yields empty lists.
        invokeCallable(cache, CacheClearTask(cache, 2))
        invokeCallable(cache, CacheClearTask(cache, 0))
        invokeCallable(cache, CacheClearTask(cache, 1))
        // From here on config names the constructor property; the tile loop further down shadows
        // the name again with a language's tiles.
        val config = config

        val todaySections = config.today
        // With no today config the menu list is empty, yet it is still written at the end;
        // otherwise the list holds every logged-in section's items in section order, followed by
        // every logged-out section's items.
        val menuItems = if (todaySections == null) emptyList() else {
            val arrayList = ArrayList<MenuItem>()
            val sectionsIterator = todaySections.loggedInSections.iterator()

            while (sectionsIterator.hasNext()) {
                val todaySectionsEntry = sectionsIterator.next()
                // A timeline section yields one fixed MenuItem, and its own actions are never
                // read.
                val section = if (todaySectionsEntry.type == "timeline") {
                    listOf(
                        MenuItem(
                            "timeline",
                            "timeline",
                            UrlType.NoUrl,
                            LoginState.LoggedIn
                        )
                    )
                } else {
                    val actions = todaySectionsEntry.actions ?: emptyList()
                    val filteredActions = ArrayList<Action>()

                    var items = actions.iterator()

                    var entry: Action
                    // "overview" actions are left out when the config hides them
                    while (items.hasNext()) {
                        entry = items.next()
                        if (entry.type != "overview" || !config.hideOverview) {
                            filteredActions.add(entry)
                        }
                    }

                    val results = ArrayList<MenuItem>()

                    items = filteredActions.iterator()

                    while (items.hasNext()) {
                        entry = items.next()
                        // Actions for which toMenuItem returns null are dropped, so a section may
                        // add fewer items than it has actions, or none.
                        val result: MenuItem? = Repository.toMenuItem(
                            entry,
                            LoginState.LoggedIn
                        )
                        if (result != null) {
                            results.add(result)
                        }
                    }

                    results
                }
                arrayList.addAll(section)
            }

            val loggedOutSections = todaySections.loggedOutSections
            val loggedOutSectionsIterator = loggedOutSections.iterator()

            while (loggedOutSectionsIterator.hasNext()) {
                val loggedOutSectionsEntry = loggedOutSectionsIterator.next()
                // Logged-out sections have no timeline case and no overview filter: every action
                // is offered to toMenuItem with LoggedOut.
                val actions = loggedOutSectionsEntry.actions ?: emptyList()

                val sections = ArrayList<MenuItem>()

                val actionsIterator = actions.iterator()

                while (actionsIterator.hasNext()) {
                    val action = actionsIterator.next()
                    val result = Repository.toMenuItem(action, LoginState.LoggedOut)

                    if (result != null) {
                        sections.add(result)
                    }
                }

                arrayList.addAll(sections)
            }

            arrayList
        }

        val localized = config.localized

        // Only languages with a non-null resource get a key, and the map keeps insertion order, so
        // the contact and tile lists below follow this fixed language order.
        val localizedResources = buildMap<String, LocalizedResource> {
            localized.ar?.let { this["ar"] = it } // Arabic
            localized.de?.let { this["de"] = it } // German
            localized.el?.let { this["el"] = it } // Greek
            localized.en?.let { this["en"] = it } // English
            localized.es?.let { this["es"] = it } // Spanish
            localized.fi?.let { this["fi"] = it } // Finnish
            localized.fr?.let { this["fr"] = it } // French
            localized.id?.let { this["id"] = it } // Indonesian
            localized.it?.let { this["it"] = it } // Italian
            localized.ko?.let { this["ko"] = it } // Korean
            localized.nl?.let { this["nl"] = it } // Dutch
            localized.pl?.let { this["pl"] = it } // Polish
            localized.pt?.let { this["pt"] = it } // Portuguese
            localized.sv?.let { this["sv"] = it } // Swedish
            localized.tr?.let { this["tr"] = it } // Turkish
        }

        val localizedContacts = ArrayList<LocalizedContact>(localizedResources.size)
        val entries = localizedResources.entries.iterator()

        while (entries.hasNext()) {
            val localizedResourceEntry = entries.next()

            val code = localizedResourceEntry.key

            // Example: with defaultLanguage "en" and resources for de and en, only the en contact
            // is flagged; if defaultLanguage matches no present code, no contact is flagged.
            val isDefault = this.config.defaultLanguage == code

            // A missing contact still yields a row, with all contact fields null but the
            // description kept.
            val contact = localizedResourceEntry.value.contact

            localizedContacts.add(
                LocalizedContact(
                    code,
                    contact?.phone?.number,
                    contact?.phone?.label,
                    contact?.email,
                    contact?.website,
                    contact?.address,
                    localizedResourceEntry.value.description,
                    isDefault
                )
            )
        }

        val tile = ArrayList<TileEntry>()
        val e = localizedResources.entries.iterator()

        while (e.hasNext()) {
            val entryValue = e.next()

            val code = entryValue.key

            val config = entryValue.value.tiles

            // Null tiles or null items give this language no tile rows.
            val configEntries: Map<String, TileConfig> = config?.items ?: emptyMap()

            val tileEntries = ArrayList<TileEntry>(configEntries.size)
            for (tileEntry in configEntries.entries) {
                val key = tileEntry.key
                val value = tileEntry.value

                // Rows are keyed by language and tile key, so two languages with three tile items
                // each yield six entries.
                tileEntries.add(
                    TileEntry(
                        code,
                        key,
                        value.title,
                        value.subtitle,
                        value.imageUrl,
                        value.linkUrl,
                        value.linkTitle,
                        value.backgroundColor
                    )
                )
            }

            tile.addAll(tileEntries)
        }

        invokeCallable(cache, DbCallable(27, cache, menuItems))

        invokeCallable(cache, InsertListCallable(cache, localizedContacts, 0))
        invokeCallable(cache, InsertListCallable(cache, tile, 1))
    }

    /**
     * Runs [callable] right away inside an open transaction, otherwise on the
     * transaction's dispatcher or the database's own one.
     */
    private suspend fun invokeCallable(
        cache: TodayImageTileConfigDao,
        callable: Callable<*>
    ) {
        val database = cache.database
        // When both checks on the database pass, the callable runs directly on the current thread
        // and no dispatcher switch happens.
        if (database.n() && database.k()) {
            callable.call()
            return
        }
        // The dispatcher comes from the coroutine context element stored under I_2.c when one is
        // present, otherwise from Z3.v_2.H for this database; withContext suspends until call
        // returns, which keeps invoke's steps in sequence.
        val dispatcher = coroutineContext[I_2.c]?.a ?: Z3.v_2.H(database)
        withContext(dispatcher) { callable.call() }
    }

}
