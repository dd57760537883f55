/*
 * Runs one of four preference migrations, chosen by the version passed in: 0, 1 and 2 each pick a
 * fixed branch, and any other number falls through to the last one. For every version, c decides
 * from the map returned by a() whether the migration is needed. b copies each entry onto the
 * object from g(), choosing the builder by the value's runtime type and changing only the entries
 * it targets, then returns the result of h(). hasLongValue supports the version 0 check, and a()
 * does nothing.
 */
package preferences

import Z1.d_2
import e2.b_2
import j9.q_2

/** Preference migrations, selected by [version]. */
class VersionedPreferencesMigration(
    val version: Int
) : d_2<b_2> {
    override fun a() {
    }

    override suspend fun c(preferences: b_2): Boolean = when(version) {
        0 -> {
            // True when any of the three ids, looked up by name, still holds a Long; the third
            // uses the PRACTICIONER spelling that the last migration renames.
            hasLongValue(preferences, "CLIENT_ID") ||
                hasLongValue(preferences, "PRACTITIONER_ID") ||
                hasLongValue(preferences, "PROVIDER_PRACTICIONER_ID")
        }
        1 ->
            preferences.a().keys.firstOrNull {
                // Matches by exact name, so a key already named ONBOARDING_FINISHED does not
                // count.
                it.a == "onboarding_finishED"
            } != null
        2 -> {
            val map = preferences.a()
            // The lookup keys are built with q_2.m0; the branch is true when either practitioner
            // id maps to a String, for example PRACTITIONER_ID to "42".
            val maybeStringValue = map[q_2.m0("PRACTITIONER_ID")]
            val maybeOtherStringValue = map[q_2.m0("PROVIDER_PRACTITIONER_ID")]
            (maybeStringValue != null && maybeStringValue is String
                    || maybeOtherStringValue != null && maybeOtherStringValue is String)
        }
        else ->
            preferences.a().keys.firstOrNull {
                // Any version above 2 or below 0 runs this check and the matching rename in b.
                it.a == "PROVIDER_PRACTICIONER_ID"
            } != null
    }

    override suspend fun b(preferences: b_2): b_2 = when (version) {
        0 -> {
            // Stores the id keys as Strings instead of Longs.
            val mutablePreferences = preferences.g()
            preferences.a().forEach { (key, value) ->
                when (value) {
                    is Boolean -> mutablePreferences.f(q_2.I(key.a), value)
                    is Float -> mutablePreferences.f(q_2.N(key.a), value)
                    is Int -> mutablePreferences.f(q_2.X(key.a), value)
                    is Long -> {
                        // Only these three names are converted; for example, CLIENT_ID holding 17L
                        // is removed through d and written back under a q_2.m0 key as "17", while
                        // any other Long is copied as is.
                        when (key.a) {
                            "CLIENT_ID", "PRACTITIONER_ID", "PROVIDER_PRACTICIONER_ID" -> {
                                mutablePreferences.d(key)
                                mutablePreferences.f(
                                    q_2.m0(
                                        key.a
                                    ),
                                    value.toString(),
                                )
                            }
                            else -> mutablePreferences.f(q_2.Y(key.a), value)
                        }
                    }
                    is String -> mutablePreferences.f(q_2.m0(key.a), value)
                    is Set<*> -> mutablePreferences.f(q_2.n0(key.a), value as Set<String>)
                }
            }

            mutablePreferences.h()
        }
        1 -> {
            // Renames onboarding_finishED to ONBOARDING_FINISHED.
            val mutablePreferences = preferences.g()
            preferences.a().forEach { (key, value) ->
                when(value) {
                    is Boolean -> {
                        when(key.a) {
                            "onboarding_finishED" -> {
                                // The old entry is removed before the value is written under the
                                // new name, so a true flag stays true but moves to
                                // ONBOARDING_FINISHED.
                                mutablePreferences.d(key)
                                mutablePreferences.f(q_2.I("ONBOARDING_FINISHED"), value)
                            }
                            else -> mutablePreferences.f(q_2.I(key.a), value)
                        }
                    }
                    is Float -> mutablePreferences.f(q_2.N(key.a), value)
                    is Int -> mutablePreferences.f(q_2.X(key.a), value)
                    is Long -> mutablePreferences.f(q_2.Y(key.a), value)
                    is String -> mutablePreferences.f(q_2.m0(key.a), value)
                    is Set<*> -> mutablePreferences.f(q_2.n0(key.a), value as Set<String>)
                }
            }

            mutablePreferences.h()
        }
        2 -> {
            // Stores the practitioner ids as Longs instead of Strings.
            val mutablePreferences = preferences.g()
            preferences.a().forEach { (key, value) ->
                when(value) {
                    is Boolean -> mutablePreferences.f(q_2.I(key.a), value)
                    is Float -> mutablePreferences.f(q_2.N(key.a), value)
                    is Int -> mutablePreferences.f(q_2.X(key.a), value)
                    is Long -> mutablePreferences.f(q_2.Y(key.a), value)
                    is String -> {
                        // Every String entry other than the two practitioner ids is copied
                        // unchanged.
                        if (key.a != "PRACTITIONER_ID" && key.a != "PROVIDER_PRACTITIONER_ID") {
                            mutablePreferences.f(q_2.m0(key.a), value)
                        } else {
                            // There's a "null" String entry that can't be parsed as a Long number, so allow for null longs.
                            val longValue = value.takeUnless { it == "null" }?.toLong()

                            // The String entry is always removed. A value of "42" is re-added as
                            // 42L through q_2.Y, while "null" gives a null long and leaves the id
                            // absent. Any other text must parse as a decimal Long, since toLong
                            // throws on input like "abc".
                            mutablePreferences.d(q_2.m0(key.a))
                            if (longValue != null) {
                                mutablePreferences.f(
                                    q_2.Y(key.a),
                                    longValue,
                                )
                            }
                        }
                    }
                    is Set<*> -> mutablePreferences.f(q_2.n0(key.a), value as Set<String>)
                }
            }

            mutablePreferences.h()
        }
        // Renames the misspelled PROVIDER_PRACTICIONER_ID key.
        else -> {
            val mutablePreferences = preferences.g()
            preferences.a().forEach { (key, value) ->
                when(value) {
                    is Boolean -> mutablePreferences.f(q_2.I(key.a), value)
                    is Float -> mutablePreferences.f(q_2.N(key.a), value)
                    is Int -> mutablePreferences.f(q_2.X(key.a), value)
                    is Long -> mutablePreferences.f(q_2.Y(key.a), value)
                    is String -> {
                        when (key.a) {
                            "PROVIDER_PRACTICIONER_ID" -> {
                                // The value stays a String; only the key name changes.
                                mutablePreferences.d(key)
                                mutablePreferences.f(q_2.m0("PROVIDER_PRACTITIONER_ID"), value)
                            }
                            else -> mutablePreferences.f(q_2.m0(key.a), value)
                        }
                    }
                    is Set<*> -> mutablePreferences.f(q_2.n0(key.a), value as Set<String>)
                }
            }

            mutablePreferences.h()
        }
    }

    companion object {
        /**
         * Finds the first key whose name equals key and reports whether c returns a Long for it;
         * with no such key it returns false at once, without calling c.
         */
        fun hasLongValue(
            currentPrefs: b_2,
            key: String,
        ): Boolean = currentPrefs.c(
            currentPrefs.a().keys.firstOrNull {
                it.a == key
            } ?: return false
        ) is Long
    }
}
