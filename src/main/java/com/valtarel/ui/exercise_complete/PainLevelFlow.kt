/*
 * Maps a flow of programs to a flow of their pain-level tracking flags by wrapping each downstream
 * collector in PainLevelCollector.
 */
package com.valtarel.ui.exercise_complete

import app.content.Program
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PainLevelFlow(
    private val upstream: Flow<Program?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(PainLevelCollector(collector))
    }
}
