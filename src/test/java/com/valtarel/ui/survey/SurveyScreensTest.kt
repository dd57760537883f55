/*
 * Robolectric tests of the survey screens against a stub server that each test instance starts and
 * that stop() shuts down after each test. Each test builds a PendingSurvey on that server, which
 * lands on the survey start screen. From there the test clicks views by id and reads back the
 * question number, the toolbar title, the Next button's state and the stored answer. Returning to
 * the start screen after one answer shows how a second start resumes at the first unanswered
 * question.
 */
package com.valtarel.ui.survey

import android.text.method.LinkMovementMethod
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.lantalia.valtarel.nuffield.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The start screen and the questions of the seeded survey 301, opened from Today's tile. */
@RunWith(RobolectricTestRunner::class)
class SurveyScreensTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own started server.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun startBeginsAtTheFirstQuestionThenContinuesAtTheFirstUnanswered() {
        val survey = PendingSurvey(server)
        assertEquals("Dr Sam Physio asks you to fill in this survey.", survey.text(R.id.complete_survey_explanation))
        assertEquals("Begin survey", survey.text(R.id.begin_survey))
        survey.click(R.id.begin_survey)
        assertEquals(1, survey.number)

        survey.answer(1)
        survey.click(R.id.bottom_control_next)
        // Popping to survey_start keeps that destination on the stack, so the start screen shows
        // again with one question answered.
        survey.today.nav.popBackStack(R.id.survey_start, false)
        // Twenty slices of main-looper time let the start screen rebind before its button label is
        // read.
        survey.today.idle(20)
        assertEquals("Continue survey", survey.text(R.id.begin_survey))
        survey.click(R.id.begin_survey)
        // Question 1 already holds an answer, so this start skips to question 2.
        assertEquals(2, survey.number)
    }

    @Test
    fun nextWaitsForAnAnswerAndBackShowsTheStoredAnswer() {
        val survey = PendingSurvey(server)
        survey.click(R.id.begin_survey)
        assertEquals("Question 1 of 2", (survey.view(R.id.toolbar) as MaterialToolbar).title)
        // Next is disabled until an answer row is chosen.
        assertFalse(survey.view(R.id.bottom_control_next).isEnabled)
        survey.answer(2)
        assertTrue(survey.view(R.id.bottom_control_next).isEnabled)

        survey.click(R.id.bottom_control_next)
        assertEquals(R.id.survey_question, survey.destination)
        assertEquals(2, survey.number)
        // Row 3 of question 2 is a radio button whose text carries a link; the checks below need
        // it to hold exactly one URL and to be clickable through LinkMovementMethod.
        val help = (survey.view(R.id.answers) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView.findViewById<RadioButton>(R.id.radio)
        assertEquals(listOf("https://clinic.example/stairs"), help.urls.map { it.url })
        assertTrue(help.movementMethod is LinkMovementMethod)
        survey.click(R.id.bottom_control_back)
        assertEquals(1, survey.number)
        val rows = survey.view(R.id.answers) as RecyclerView
        // Counting starts at adapter position 1, so position 0 is never checked; the answer picked
        // with answer(2) is expected to show as position 3.
        val checked = (1 until rows.adapter!!.itemCount).filter {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<RadioButton>(R.id.radio).isChecked
        }
        assertEquals(listOf(3), checked)
    }
}
