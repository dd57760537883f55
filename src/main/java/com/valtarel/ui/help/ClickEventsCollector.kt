package com.valtarel.ui.help

import app.help.HelpAdapter
import kotlinx.coroutines.flow.FlowCollector

// Maps a clicked position to the id of the item at that position.
internal class ClickEventsCollector(
    private val downstream: FlowCollector<String>,
    private val adapter: HelpAdapter
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The position indexes adapter.items as they are when the click arrives, not when
        // collection began.
        val helpItem = adapter.items[value]
        downstream.emit(helpItem.id)
    }
}
