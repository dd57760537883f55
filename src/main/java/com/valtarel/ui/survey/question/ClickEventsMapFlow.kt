/*
 * Turns clicked positions into answers: collecting wraps the downstream collector in
 * ClickEventsMapFlowCollector, which reads each position from the owner adapter's current list.
 */
package com.valtarel.ui.survey.question

import app.content.SurveyAnswer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.survey.SurveyAdapter

class ClickEventsMapFlow(
    val upstream: Flow<Int>,
    val owner: SurveyAdapter
) : Flow<SurveyAnswer> {
    override suspend fun collect(collector: FlowCollector<SurveyAnswer>) {
        upstream.collect(ClickEventsMapFlowCollector(collector, owner))
    }
}
