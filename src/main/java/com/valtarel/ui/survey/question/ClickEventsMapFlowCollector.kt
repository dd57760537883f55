package com.valtarel.ui.survey.question

import app.content.SurveyAnswer
import kotlinx.coroutines.flow.FlowCollector
import app.survey.SurveyAdapter
import survey.SurveyQuestionAnswerDelegate

class ClickEventsMapFlowCollector(
    val downstream: FlowCollector<SurveyAnswer>,
    val owner: SurveyAdapter
) : FlowCollector<Int> {
    // Maps a clicked position to the answer shown at that position.
    override suspend fun emit(value: Int) {
        // The position must index answerItems, and that item must be a CheckableAnswer, or this
        // throws.
        val answerItem = owner.answerDelegate.answerItems[value] as SurveyQuestionAnswerDelegate.CheckableAnswer
        downstream.emit(answerItem.answer)
    }
}
