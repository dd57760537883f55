/*
 * Runs an InstantCallable built from the database access, the stored Instant and the delay value,
 * and suspends until its call returns.
 */
package app.pages.sync

import M3.I_2
import Z3.v_2
import app.dao.InstantCallable
import app.dao.SurveyDatabaseAccess
import java.time.Instant
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Both fields are passed unchanged to each InstantCallable this instance builds.
 */
internal class DelayedTimestamp(
    private val delay: Long,
    private val action: Instant,
) {
    /**
     * The call's result is discarded, so callers learn only of completion or of an exception
     * thrown by the call.
     */
    internal suspend fun delay(input: SurveyDatabaseAccess) {
        InstantCallable(input, action, delay)
            .let { callable ->
                with(input.database) {
                    // Runs in place when both database checks pass, else on the resolved dispatcher.
                    if (n() && k()) callable.call()
                    else withContext(coroutineContext[I_2.c]?.a ?: v_2.H(this)) { callable.call() }
                }
            }
    }
}
