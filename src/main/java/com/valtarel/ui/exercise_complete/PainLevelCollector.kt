package com.valtarel.ui.exercise_complete

import app.content.Program
import kotlinx.coroutines.flow.FlowCollector

class PainLevelCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Program?> {
    override suspend fun emit(value: Program?) {
        // A null program counts as no tracking; only painLevelTracking goes downstream.
        downstream.emit(value?.painLevelTracking ?: false)
    }
}
