/*
 * Runs a survey query callable built from the session and entity, either directly or after
 * switching coroutine context, and returns its untyped result.
 */
package app.tasks

import M3.I_2
import Z3.v_2
import app.dao.DbSession
import app.dao.SurveyQueryCallable
import app.model.SurveyEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

class RunQueryTask(val query: SurveyEntity) {
    suspend fun DbSession.runQuery(): Any? {
        val callable = SurveyQueryCallable(this, query, 0)
        val db = database
        // Inside an open transaction the callable runs directly, otherwise on the transaction dispatcher.
        return if (db.n() && db.k()) {
            callable.call()
        } else {
            // Prefers the context element's dispatcher and only builds one from db when that
            // element is absent.
            val transaction = coroutineContext[I_2.c]
            withContext(transaction?.a ?: v_2.H(db)) { callable.call() }
        }
    }
}
