/*
 * A language can be chosen only if the config's Localized type has a field for it. Any other
 * device language falls back to the default set.
 */
package brand

import android.content.Context
import com.valtarel.config.model.Config
import com.valtarel.config.model.Localized
import com.valtarel.config.model.LocalizedResource

/** Picks the configuration's resources for the device language, filled in from the default language's. */
object LocalizedResourceResolver {
    fun resolve(config: Config?, context: Context?): LocalizedResource? {
        if (config == null) return null
        val default = config.localized.forLanguage(config.defaultLanguage)
        // Only the first of the device's locales counts. A null context gives a null language,
        // which matches no set.
        val language = context?.resources?.configuration?.locales?.get(0)?.language
        // For example, a device set to "it" gets the default set with no merge, and a device set
        // to "de" gets the German set merged with the default set.
        val localized = config.localized.forLanguage(language) ?: return default
        return localized.merge(default)
    }

    private fun Localized.forLanguage(language: String?) = when (language) {
        "en" -> en
        "de" -> de
        "nl" -> nl
        "fr" -> fr
        "es" -> es
        "el" -> el
        "pl" -> pl
        else -> null
    }
}
