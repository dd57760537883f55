/*
 * Collects ResultsEvent values and, for each one, sets the view model's selectedResult to null,
 * whatever the event contains.
 */
package com.valtarel.ui.results

import kotlinx.coroutines.flow.FlowCollector
import events.ResultsEvent

class SelectedResultClearer(private val viewModel: ResultsViewModel)
    : FlowCollector<ResultsEvent> {

    private fun ResultsEvent.clear() {
        viewModel.selectedResult = null
    }

    override suspend fun emit(value: ResultsEvent) {
        value.clear()
    }
}
