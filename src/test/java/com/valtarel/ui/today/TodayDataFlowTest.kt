/*
 * Feeds TodayViewModel.TodayDataFlow an array of single-value flows, takes only its first emission
 * and checks six boolean flags of the result.
 */
package com.valtarel.ui.today

import android.net.Uri
import app.valtarel.model.EducationalContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TodayDataFlowTest {
    @Test
    fun flagsComeFromTheirCountsAndOneUnseenItemLeavesEducationUnseen() = runBlocking {
        val unseen = EducationalContent(1, 1, Uri.EMPTY, Uri.EMPTY, "Knee", 1, null, false, "pdf")
        val none = flowOf(emptyList<Any>())
        // The flows are positional. The third holds one EducationalContent, the sixth and seventh
        // wrap the counts 2 and 0, and the eighth and ninth are true and false. The tenth wraps a
        // zero count, and every other flow is an empty list.
        val data = TodayViewModel.TodayDataFlow(arrayOf<Flow<Any?>>(
            none, none, flowOf(listOf(unseen)), none, none,
            TodayViewModel.PositiveCountFlowOne(flowOf(2)),
            TodayViewModel.PositiveCountFlowTwo(flowOf(0)),
            flowOf(true),
            flowOf(false),
            TodayViewModel.ZeroCountFlow(flowOf(0)),
            none
        )).first()
        // The expected flags follow the test name. The single item in the third flow leaves
        // eduContentSeen false, while the count of 0 keeps hasEduContent false.
        assertEquals(
            listOf(true, false, true, false, true, false),
            listOf(data.hasExercises, data.hasEduContent, data.hasNewExercises, data.surveysCompleted,
                data.exercisesCompleted, data.eduContentSeen)
        )
    }
}
