package com.valtarel.ui.survey.question

import app.content.SurveyAnswer
import kotlinx.coroutines.flow.FlowCollector
import app.survey.SurveyAdapter
import app.survey.SurveyAnswerDelegate

class ClickEventsMapFlowCollector(
    val downstream: FlowCollector<SurveyAnswer>,
    val owner: SurveyAdapter
) : FlowCollector<Int> {
    // Maps a clicked position to the answer shown at that position.
    override suspend fun emit(value: Int) {
        // The position must index the adapter's list, and that item must be an AnswerItem, or this
        // throws.
        val answerItem = owner.currentList[value] as SurveyAnswerDelegate.AnswerItem
        downstream.emit(answerItem.answer)
    }
}
