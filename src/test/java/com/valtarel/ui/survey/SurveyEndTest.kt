/*
 * Answers pending survey 301 through PendingSurvey and checks that the end screen leads back to
 * Today and that the survey's tile goes away. It then drains work so the answers are posted and
 * compares the entry the server recorded. Next it marks the entry unsynced again and points the
 * survey's barrier row at an id the server does not know. It runs the upload worker once more and
 * expects a 404 in the request log and the work to end FAILED.
 */
package com.valtarel.ui.survey

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.content.Survey
import app.home.tiles.PendingSurveyAdapter
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.worker.UploadSurveyWorkerKtx
import com.lantalia.valtarel.core.worker.drain
import com.lantalia.valtarel.core.worker.field
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ValtaRel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The last answer ends the survey, Today no longer lists it, and its upload is posted (404 fails). */
@RunWith(RobolectricTestRunner::class)
class SurveyEndTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun lastAnswerEndsOnTodayAndTheEntryIsPosted_unknownSurveyFails() {
        val survey = PendingSurvey(server)
        survey.click(R.id.begin_survey)
        // answer(1) taps adapter position 2, past the header; the posted entry shows it becomes
        // answerNumber 1 for question 1, just as answer(3) becomes answerNumber 3 for question 2.
        survey.answer(1)
        survey.click(R.id.bottom_control_next)
        survey.answer(3)
        // the end screen stays 2 s: idle only until the answer is saved and the end opens
        survey.view(R.id.bottom_control_next).performClick()
        // Each pass idles only while the condition still holds, so the wait costs at most 100
        // slices, 10 s of app time, and stops spending time once the screen changes.
        repeat(100) { if (survey.destination == R.id.survey_question) survey.today.idle(1) }
        assertEquals(R.id.survey_end, survey.destination)
        repeat(100) { if (survey.destination == R.id.survey_end) survey.today.idle(1) }
        assertEquals(R.id.today, survey.destination)
        val pending = { survey.today.items.any { it is PendingSurveyAdapter.PendingSurveyItem } }
        repeat(100) { if (pending()) survey.today.idle(1) }
        assertTrue(!pending())

        val app = RuntimeEnvironment.getApplication() as ValtaRel
        drain(app)
        val entry = server.surveyEntries().single()
        assertEquals("301", entry.get("surveyId").asString)
        assertEquals("[{\"questionNumber\":1,\"answerNumber\":1},{\"questionNumber\":2,\"answerNumber\":3}]",
            entry.get("entryAnswers").toString())

        // the entry again, for a survey the server does not know: its post answers 404 and the work fails
        val db: AppDatabase = field(field<Any>(app.autoSyncManager, "programRepository"), "db")
        runBlocking(Dispatchers.IO) {
            // Clearing synced makes the worker find the entry to upload again.
            db.openHelper.writableDatabase.execSQL("UPDATE survey_entries SET synced = 0")
            db.openHelper.writableDatabase.execSQL("UPDATE barriers SET remoteId = ? WHERE entityName = ?",
                arrayOf("no-such-survey", Survey::class.qualifiedName!!))
        }
        val request = OneTimeWorkRequestBuilder<UploadSurveyWorkerKtx>().build()
        WorkManager.getInstance(app).enqueue(request)
        drain(app)
        assertTrue(server.requests().any { it.startsWith("POST ") && it.endsWith("survey/survey_entries 404") })
        assertEquals(WorkInfo.State.FAILED, WorkManager.getInstance(app).getWorkInfoById(request.id).get().state)
    }
}
