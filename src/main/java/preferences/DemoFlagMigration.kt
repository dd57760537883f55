/*
 * Drops the DEMO Boolean entry. c tests the map for demoKey. b writes every entry back onto the
 * object from g(), choosing the builder by the value's runtime type, but calls d for demoKey
 * instead, then returns h(). Only a Boolean value stored under demoKey reaches the removal call.
 */
package preferences

import Z1.d_2
import e2.b_2
import j9.q_2

/**
 * Removes the "DEMO" flag from the preferences.
 */
class DemoFlagMigration() : d_2<b_2> {
    companion object {
        val demoKey = q_2.I("DEMO")
    }

    override suspend fun c(preferences: b_2): Boolean {
        return preferences.a.containsKey(demoKey)
    }

    override suspend fun b(preferences: b_2): b_2 {
        val mutablePreferences = preferences.g()

        preferences.a().forEach { (key, value) ->
            when (value) {
                is Boolean -> {
                    // Removal replaces the write here, so the result of h() holds every entry
                    // except this one.
                    if (key == demoKey) {
                        mutablePreferences.d(demoKey)
                    } else {
                        mutablePreferences.f(q_2.I(key.a), value)
                    }
                }

                is Float -> mutablePreferences.f(q_2.N(key.a), value)
                is Int -> mutablePreferences.f(q_2.X(key.a), value)
                is Long -> mutablePreferences.f(q_2.Y(key.a), value)
                is String -> mutablePreferences.f(q_2.m0(key.a), value)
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
