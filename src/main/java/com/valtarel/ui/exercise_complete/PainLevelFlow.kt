package com.valtarel.ui.exercise_complete

import app.content.Program
import jf.c_2
import jf.d_2

class PainLevelFlow(
    private val upstream: c_2<Program?>
) : c_2<Boolean> {
    override suspend fun b(collector: d_2<Boolean>) {
        // Wraps each collector so program values arrive as their pain-tracking flag.
        return upstream.b(PainLevelCollector(collector))
    }
}
