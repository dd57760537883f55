/*
 * Forwards the painLevelTracking value of each program it receives to the downstream Boolean
 * collector, one emit per program.
 */
package com.valtarel.ui.results.resultslist

import kotlinx.coroutines.flow.FlowCollector
import app.content.Program

class PainLevelFlowCollector(private val collector: FlowCollector<Boolean>)
    : FlowCollector<Program> {
    override suspend fun emit(value: Program) {
        collector.emit(value.painLevelTracking)
    }
}
