/*
 * Opens the PDF reader for the first educational attachment of type 'attachment' stored after the
 * programme download. It does this once with the stub server running and once after stopping it.
 * The first time the viewer must hold a local file whose name begins with "edu-", one page, and a
 * hidden error view. The second time the viewer must have no URI and the error must be visible.
 */
package com.valtarel.ui.pdf_reader

import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.EducationalContentArgs
import stubs.server.StubServer
import java.io.File

/** The reader downloads the seeded PDF attachment to a local file and shows it; a failed download shows the error. */
@RunWith(RobolectricTestRunner::class)
class PdfReaderFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun readerShowsTheDownloadedFileAndTheErrorWhenTheDownloadFails() {
        val patient = PatientProgramme(server)
        patient.today.idle(20)
        val id = patient.io {
            patient.db.query("SELECT id FROM educational_attachments WHERE type = 'attachment'", null)
                .use { it.moveToFirst(); it.getLong(0) }
        }
        val activity = patient.today.activity
        patient.today.nav.navigate(R.id.pdf_reader, EducationalContentArgs(id).toBundle())
        patient.today.idle(30)
        val pdf = activity.findViewById<PDFView>(R.id.pdf_view)
        assertEquals("file", pdf.uri.scheme)
        assertTrue(File(pdf.uri.path!!).name.startsWith("edu-"))
        assertEquals(1, pdf.pageCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error).visibility)

        patient.today.nav.popBackStack()
        // Popping the reader first lets the same destination open afresh, and stopping the server
        // makes its download fail.
        server.stop()
        patient.today.nav.navigate(R.id.pdf_reader, EducationalContentArgs(id).toBundle())
        patient.today.idle(30)
        assertNull(activity.findViewById<PDFView>(R.id.pdf_view).uri)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error).visibility)
    }
}
