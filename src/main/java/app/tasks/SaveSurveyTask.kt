/*
 * Writes a survey key made from the key string, timestamp and survey constant, running a database
 * callable directly or after switching coroutine context.
 */
package app.tasks

import M3.I_2
import Z3.v_2
import app.core.support.AppConstants
import app.core.support.SurveyKey
import app.dao.DbCallable
import app.dao.DbSession
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

class SaveSurveyTask(val key: String, val timestamp: Long) {
    suspend fun DbSession.saveSurvey() {
        // Arguments go in the order timestamp, type constant, then key string.
        val surveyKey = SurveyKey(timestamp, AppConstants.SURVEY.value(), key)
        val callable = DbCallable(25, this, surveyKey)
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
