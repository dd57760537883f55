/*
 * Re-emits every set from the upstream flow as a new TreeSet, so collectors get the strings in
 * natural sorted order.
 */
package com.valtarel.ui.settings

import java.util.TreeSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReminderChangesFlow(private val upstream: Flow<Set<String>>) : Flow<TreeSet<String>> {
    override suspend fun collect(collector: FlowCollector<TreeSet<String>>) {
        upstream.collect {
            collector.emit(TreeSet(it))
        }
    }
}
