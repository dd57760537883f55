/*
 * Wraps a flow of click positions so that collecting it collects the upstream through a new
 * ItemClicksCollector, giving protocol items instead of positions.
 */
package com.valtarel.ui.autointake.fragments.programdetails

import com.valtarel.network.model.intake.IntakeProgramItem
import intake.ProgramDetailsAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemClicksFlow(
    val upstream: Flow<Int>,
    val source: ProgramDetailsAdapter
) : Flow<IntakeProgramItem> {
    override suspend fun collect(
        collector: FlowCollector<IntakeProgramItem>
    ) = upstream.collect(
        ItemClicksCollector(
            collector,
            source
        )
    )
}
