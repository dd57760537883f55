/*
 * Turns a stream of clicked positions into a stream of help item ids by wrapping each collector in
 * ClickEventsCollector.
 */
package com.valtarel.ui.help

import app.help.HelpAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickEventsFlow(
    private val source: Flow<Int>,
    private val adapter: HelpAdapter
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ClickEventsCollector(collector, adapter))
    }
}
