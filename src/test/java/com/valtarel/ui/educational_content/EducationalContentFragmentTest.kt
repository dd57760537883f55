/*
 * Starts from a logged-in patient with the seeded programme downloaded and taps the education tile
 * on Today. It checks the content screen: the programme's header first, then its attachments with
 * their types. Clicking the first attachment opens the PDF reader with that content's id.
 */
package com.valtarel.ui.educational_content

import androidx.recyclerview.widget.RecyclerView
import app.education.HeaderDelegate
import app.education.ProgramEduAdapter
import app.home.tiles.EducationCardAdapter
import app.home.tiles.EducationCardAdapter2
import app.home.tiles.ExpandedEducationCardAdapter
import app.valtarel.model.EducationalContent
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.exercise_activity.PatientProgramme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Today's education tile lists the seeded programme's attachments; the PDF opens in the reader. */
@RunWith(RobolectricTestRunner::class)
class EducationalContentFragmentTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun educationTileListsTheProgrammesAttachmentsAndThePdfOpensTheReader() {
        val today = PatientProgramme(server).today
        today.idle(20)
        // The tile's item type depends on which Today tile adapter shows it, so the predicate
        // accepts any of the three education item types.
        today.tap {
            it is EducationCardAdapter.EducationItem || it is ExpandedEducationCardAdapter.ExpandedEducationItem ||
                it is EducationCardAdapter2.EducationCardItem
        }
        today.idle(20)
        assertEquals(R.id.educational_content, today.nav.currentDestination!!.id)
        val list = today.activity.findViewById<RecyclerView>(R.id.recycler)
        val items = (list.adapter as ProgramEduAdapter).items
        // items[0] is the header item, which carries the programme.
        assertEquals("Knee recovery", (items[0] as HeaderDelegate.Item).program.title)
        val content = items.filterIsInstance<EducationalContent>()
        // Attachments come in the programme's order, each with its type: a PDF attachment, then a
        // video.
        assertEquals(listOf("Knee care guide" to "attachment", "Why exercise helps" to "video"), content.map { it.title to it.type })

        // The holder is looked up by the content's own index in the adapter items, so header rows
        // do not shift the lookup.
        list.findViewHolderForAdapterPosition(items.indexOf(content[0]))!!.itemView.performClick()
        today.idle(10)
        assertEquals(R.id.pdf_reader, today.nav.currentDestination!!.id)
        // The reader gets the clicked content's id as its id argument.
        assertEquals(content[0].id, today.nav.currentBackStackEntry!!.arguments!!.getLong("id"))
    }
}
