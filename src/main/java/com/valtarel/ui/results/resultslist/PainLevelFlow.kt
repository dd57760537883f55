/*
 * Turns a flow of programs into a flow of their painLevelTracking flags, collecting upstream again
 * each time it is collected.
 */
package com.valtarel.ui.results.resultslist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.content.Program

class PainLevelFlow(private val upstream: Flow<Program>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PainLevelFlowCollector(collector))
    }
}
