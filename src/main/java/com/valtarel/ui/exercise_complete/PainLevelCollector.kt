package com.valtarel.ui.exercise_complete

import app.content.Program
import jf.d_2

class PainLevelCollector(
    private val downstream: d_2<Boolean>
) : d_2<Program?> {
    override suspend fun a(value: Program?) {
        // A null program throws here; only painLevelTracking goes downstream.
        downstream.a(value!!.painLevelTracking)
    }
}
