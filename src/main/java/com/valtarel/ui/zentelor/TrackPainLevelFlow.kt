/*
 * Turns a stream of Program values into their painLevelTracking flags, one per emission in source
 * order, and ends when the source ends.
 */
package com.valtarel.ui.zentelor

import app.content.Program
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackPainLevelFlow(private val source: Flow<Program>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        source.collect {
            collector.emit(it.painLevelTracking)
        }
    }
}
