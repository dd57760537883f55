/*
 * Turns a flow of list positions into a flow of the adapter items at those positions. Each collect
 * call starts a fresh collection of upstream.
 */
package com.valtarel.ui.educational_content

import app.education.ProgramEduAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickEventFlow constructor(private val upstream: Flow<Int>,
                           private val adapter: ProgramEduAdapter
): Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            upstream.collect (object: FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    // The lookup runs when each index arrives, so it uses the adapter's items at
                    // that moment.
                    val thing = adapter.items[value]
                    collector.emit(thing)
                }
            })
        }
}
