/*
 * Migrates one stored entry. c reports whether the migration is due by looking for savedApiUrlKey
 * in the map from a(). b then walks every entry and writes it back onto the object from g(),
 * choosing the q_2 builder by the value's runtime type, and returns the result of h(). Only the
 * String entry under savedApiUrlKey is handled differently, and a() does nothing.
 */
package preferences

import Z1.d_2
import e2.b_2
import j9.q_2

/**
 * Replaces the saved API URL with separate application and patient API URLs.
 */
class ApiUrlMigration() : d_2<b_2> {
    companion object {
        val savedApiUrlKey = q_2.m0("SAVED_API_URL")
        val applicationApiUrlKey = q_2.m0("APPLICATION_API_URL")
        val patientApiUrlKey = q_2.m0("PATIENT_API_URL")
    }

    override suspend fun c(preferences: b_2): Boolean {
        return preferences.a().containsKey(savedApiUrlKey)
    }

    override suspend fun b(preferences: b_2): b_2 {
        val mutablePreferences = preferences.g()

        preferences.a().forEach { (key, value) ->
            when (value) {
                is Boolean -> mutablePreferences.f(q_2.I(key.a), value)
                is Float -> mutablePreferences.f(q_2.N(key.a), value)
                is Int -> mutablePreferences.f(q_2.X(key.a), value)
                is Long -> mutablePreferences.f(q_2.Y(key.a), value)
                is String -> {
                    // Key equality picks the branch, so only the exact savedApiUrlKey matches;
                    // every other String entry is written back unchanged.
                    when(key) {
                        savedApiUrlKey -> {
                            mutablePreferences.d(
                                q_2.m0(key.a)
                            )
                            // A blank value, such as "" or "  ", sets neither new key, so the old
                            // entry is only removed.
                            if (!value.isBlank()) {
                                mutablePreferences.e(applicationApiUrlKey, value)
                                mutablePreferences.e(patientApiUrlKey, value)
                            }
                        }
                        else -> mutablePreferences.f(q_2.m0(key.a), value)
                    }
                }
                is Set<*> -> {
                    mutablePreferences.f(
                        q_2.n0(key.a),
                        value as Set<String>,
                    )
                }
            }
        }

        return mutablePreferences.h()
    }

    override fun a() {
        // This migrator never requires cleanup.
    }
}
