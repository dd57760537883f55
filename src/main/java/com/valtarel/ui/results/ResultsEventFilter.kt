/*
 * Passes only the ResultsEvent values it receives on to the wrapped collector and drops every
 * other value.
 */
package com.valtarel.ui.results

import kotlinx.coroutines.flow.FlowCollector
import events.ResultsEvent

class ResultsEventFilter(private val collector: FlowCollector<ResultsEvent>)
    : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ResultsEvent)
            collector.emit(value)
    }
}
