/*
 * Reports a flow failure to the owner's error reporter, then emits null in place of the exception.
 */
package app.education.media

import kotlinx.coroutines.flow.FlowCollector
import preferences.PreferencesScope

class ErrorHandler(private val owner: PreferencesScope) {
    suspend operator fun <T> FlowCollector<T?>.invoke(throwable: Throwable) {
        owner.errorReporter.report(throwable)
        emit(null)
    }
}
