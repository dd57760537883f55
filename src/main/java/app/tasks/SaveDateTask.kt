/*
 * Saves the date held in the shared reference against the given survey, running the callable
 * directly or after switching coroutine context.
 */
package app.tasks

import M3.I_2
import Z3.v_2
import app.dao.SaveDateCallable
import app.dao.SurveyDatabaseAccess
import java.time.LocalDate
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class SaveDateTask(val date: Ref.ObjectRef<LocalDate>, val surveyId: Long) {
    suspend fun SurveyDatabaseAccess.save() {
        // date.element is read once here, so later changes to the reference do not reach this
        // save.
        val callable = SaveDateCallable(this, surveyId, date.element)
        val db = database
        // Inside an open transaction the callable runs directly, otherwise on the transaction dispatcher.
        if (db.n() && db.k()) {
            callable.call()
        } else {
            val transaction = coroutineContext[I_2.c]
            // Falls back to a context built from db only when the caller's context lacks the
            // element.
            withContext(transaction?.a ?: v_2.H(db)) { callable.call() }
        }
    }
}
