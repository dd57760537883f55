/*
 * Runs a DaoCallable built from the constant 23, the DAO and the held InputItem, and returns
 * whatever its call produces.
 */
package app.pages.sync

import M3.I_2
import Z3.v_2
import app.dao.DaoCallable
import app.dao.InputDao
import app.model.InputItem
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal class InputSync(
    private val b2Client: InputItem,
) {
    /**
     * The value comes straight from callable.call(), whether it runs in place or after the context
     * switch, so its type is whatever DaoCallable returns.
     */
    internal suspend fun sync(input: InputDao): Any? =
        DaoCallable(23, input, b2Client)
            .let { callable ->
                with(input.database) {
                    // Runs in place when both database checks pass, else on the resolved dispatcher.
                    if (n() && k()) callable.call()
                    else withContext(coroutineContext[I_2.c]?.a ?: v_2.H(this)) { callable.call() }
                }
            }
}
