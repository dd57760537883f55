/*
 * Turns each clicked position into the matching protocol item of the adapter's current program,
 * then passes that item to the downstream collector.
 */
package com.valtarel.ui.autointake.fragments.programdetails

import com.valtarel.network.model.intake.IntakeProgramItem
import intake.ProgramDetailsAdapter
import kotlinx.coroutines.flow.FlowCollector

class ItemClicksCollector(
    val downstream: FlowCollector<IntakeProgramItem>,
    val source: ProgramDetailsAdapter
) : FlowCollector<Int> {
    /**
     * Throws if the adapter's program is still null, or if the position is 0 or past the end of
     * the item list.
     */
    override suspend fun emit(value: Int) {
        // Click positions are one ahead of the protocol item indices
        return downstream.emit(
            source.program!!.protocol.items[value - 1]
        )
    }
}
