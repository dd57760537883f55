/*
 * Checks which source the video player receives for the day plan's video. The test opens today's
 * programme page from its timeline tile, taps the first video item, builds the activity that tap
 * asked for and reads the player state. The first run must play the stub server's URL. After a
 * local_attachments row is written that points at a copy of the video in the app's files
 * directory, the file's URI must play instead.
 */
package com.valtarel.ui.media_player

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.valtarel.model.EducationalContent
import app.valtarel.model.TimelineStats
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import com.valtarel.ui.program_activity.ProgramFragment
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHost
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaPlayerActivityTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** The day plan's video plays from the server, and from its file once a local_attachments row holds it. */
    @Test
    fun dayPlanVideoPlaysItsUrlOrItsDownloadedFile() {
        val patient = PatientProgramme(server)
        StartHost.addVideoDecoder()
        patient.today.tap { it is TimelineStats && it.date == LocalDate() }
        patient.today.idle(20)
        assertEquals("READY playing " + server.url() + "media/exercise.mp4", playVideo(patient))

        val file = Uri.fromFile(File(patient.app.filesDir, "edu-402-exercise.mp4").apply {
            writeBytes(StubServer::class.java.getResourceAsStream("/stubs/media/exercise.mp4")!!.readBytes()) }).toString()
        // The insert copies each video row of educational_attachments into local_attachments, with
        // the local file URI bound as attachmentUrl through the first parameter and "video" as the
        // type filter.
        patient.io {
            patient.db.openHelper.writableDatabase.execSQL("INSERT INTO local_attachments (remote_attachment_id, title, type, " +
                "thumbnailUrl, attachmentUrl) SELECT id, title, type, thumbnailUrl, ? FROM educational_attachments WHERE type = ?",
                arrayOf(file, "video"))
        }
        // The write bypasses Room's DAOs, so the invalidation tracker is asked to check for
        // changed tables now; otherwise observers of local_attachments need not re-query and the
        // server URL could remain.
        patient.db.invalidationTracker.refreshVersionsAsync()
        patient.today.idle(20)
        assertEquals("READY playing $file", playVideo(patient))
    }

    /** Taps the day's video item and starts the activity it asks for, as the system would; what its player does. */
    private fun playVideo(patient: PatientProgramme): String {
        val pager = patient.today.activity.findViewById<ViewPager2>(R.id.view_pager)
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the shown
        // day's holder is looked up there by the pager's current item.
        val day = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            as ProgramFragment.ViewAdapter.ViewHolder
        val position = day.itemAdapter.items.indexOfFirst { it is EducationalContent && it.type == "video" }
        day.recycler.scrollToPosition(position)
        patient.today.idle(3)
        day.recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        patient.today.idle(5)
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is used to build MediaPlayerActivity directly.
        val intent = shadowOf(patient.app).nextStartedActivity
        val activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup().get()
        return patient.playerState(activity.findViewById(R.id.player))
    }
}
