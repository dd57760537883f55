/*
 * Reports a flow failure to the repository's error reporter, then emits a fallback value into the
 * given collector.
 */
package app.pages.sync

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorRecovery(
    private val surveySyncRepository: SurveySyncRepository,
    private val type: Int,
) {
    internal suspend fun recover(
        collector: FlowCollector<Any?>,
        exception: Throwable,
    ) {
        // If report throws, the exception propagates and nothing is emitted.
        surveySyncRepository.errorReporter.report(exception)
        // Type 0 emits null; any other type, such as 1, emits an empty list.
        if (type == 0) collector.emit(null) else collector.emit(listOf<Any>())
    }
}
