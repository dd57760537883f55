package app.home.tiles

import app.today.TodayData
import com.google.gson.Gson
import com.valtarel.config.model.Config
import com.valtarel.config.model.Contact
import com.valtarel.config.model.LocalizedResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TodayAdapterTest {
    private fun types(adapter: TodayAdapter) = adapter.items.map { it::class.simpleName }

    @Test
    fun visitorWithoutConfigGetsTheDefaultLoggedOutSections() {
        val adapter = TodayAdapter().apply { loggedIn = false; rebuildItems() }
        assertEquals(listOf("LoggedOutHeaderItem", "WelcomeItem", "ExpandedCardItem", "ContactUsItem"), types(adapter))
    }

    @Test
    fun patientListWaitsForTheDataThenLeadsWithHeaderAndSummary() {
        val adapter = TodayAdapter()
        adapter.rebuildItems()
        assertEquals(emptyList<String>(), types(adapter))
        adapter.patientState = TodayData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            false, false, false, false, false, true)
        adapter.rebuildItems()
        assertEquals(listOf("TopHeaderItem", "DaySummaryItem", "HeaderItem", "ContactUsItem"), types(adapter))
    }

    @Test
    fun contactOnlyHidesAnUnavailableContactAndCustomTilesKeepTheirAction() {
        val adapter = TodayAdapter().apply {
            loggedIn = false
            contactOnly = true
            config = Gson().fromJson("""{"today":{"loggedIn":[],"showLogo":{},"loggedOut":[{"header":"h",
                "actions":[{"type":"contact"},{"type":"customTile2","action":"url:http://clinic.example"}]}]}}""",
                Config::class.java)
            resource = LocalizedResource(null, null, Contact(null, null, " ", null), null, null, null)
            rebuildItems()
        }
        assertEquals(listOf("LoggedOutHeaderItem", "CustomTileItem"), types(adapter))
        assertEquals("http://clinic.example", (adapter.items[1] as CustomTileAdapter.CustomTileItem).action.url)
    }
}
