/*
 * Walks the intake past the body area on the stub server. knee() repeats the disclaimer and the
 * knee pick from Today, and answer() and register() fill each step and press Next. click() idles
 * after every click so the next assertion sees the screen the step led to. The tests cover
 * question paging, registration checks, the birth date picker west of UTC, programme assignment
 * and login, and the clinic directory's postal code and location searches. They also cover clinic
 * details, the video call waiting room, exit and emergency routing, and where navigateToIntakeStep
 * sends each ClientIntake.
 */
package com.valtarel.ui.autointake

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.home.tiles.AiCardAdapter
import app.intake2.HeaderAdapterDelegate
import app.videocall.IntakeCallActivityArgs
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.karumi.dexter.DexterActivity
import com.lantalia.valtarel.core.network.model.OAuthToken
import com.lantalia.valtarel.nuffield.R
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.ui.autointake.fragments.BaseIntakeFragment
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryAdapter
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationFragment
import com.valtarel.ui.other.DisclaimerItem
import com.valtarel.ui.today.TodayTiles
import com.valtarel.ui.videocall.AbstractVideoCallViewModel
import com.valtarel.ui.videocall.IntakeCallActivity
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHost
import stubs.server.StubServer

/** The intake's steps after the body area and the routing between them, on the stub server. */
@RunWith(RobolectricTestRunner::class)
class IntakeStepsTest {
    private val server = StubServer().start()
    /**
     * Set by the first knee() and then kept, so a second knee() in the same test reuses the same
     * Today screen and activity.
     */
    private lateinit var today: TodayTiles

    @After
    fun stop() = server.stop()

    /**
     * A getter, so every read looks the host up again in the activity that today holds.
     */
    private val root get() = today.activity.findViewById<View>(R.id.nav_host)
    private fun at() = today.nav.currentDestination!!.id
    private fun <T : View> view(id: Int): T = root.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun click(id: Int) {
        view<View>(id).performClick()
        today.idle(20)
    }

    /** A visitor opens the intake, accepts the disclaimer and picks the knee: the first question shows. */
    private fun knee() {
        // The guard lets the exit test call knee() a second time after returning to Today without
        // building a second TodayTiles.
        if (!::today.isInitialized) today = TodayTiles(server)
        today.tap { it is AiCardAdapter.AiCardItem }
        today.idle(10)
        listOf(R.id.age, R.id.emergency, R.id.terms, R.id.consent).forEach { view<DisclaimerItem>(it).toggle.isChecked = true }
        today.idle(3)
        click(R.id.continue_button)
        today.idle(10)
        val list = view<RecyclerView>(R.id.recycler)
        // This is the same pick as in IntakeFlowTest: adapter position 1 is the knee, scrolled
        // into view so its holder exists.
        list.scrollToPosition(1)
        today.idle(3)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        today.idle(5)
        // Next from the body area opens the first question.
        click(R.id.bottom_control_next)
    }

    /** Answers the question shown: a choice by its text, or else a pain level on the scale. */
    private fun answer(choice: String? = null, pain: Int = 0) {
        // With a choice, pain is ignored; first throws NoSuchElementException when no radio
        // button's text matches, so a wrong choice fails here. Without a choice the seek bar is
        // set, to 0 by default.
        if (choice != null) view<RadioGroup>(R.id.answers).children.first { (it as RadioButton).text.toString() == choice }.performClick()
        else view<SeekBar>(R.id.seekbar).progress = pain
        today.idle(3)
        click(R.id.bottom_control_next)
    }

    private fun register(email: String) {
        // Name, last name and birth year are fixed and only the e-mail varies, so a test can make
        // the form fail on that one field.
        mapOf(R.id.name_edit to "Ana", R.id.last_name_edit to "Lopez", R.id.birth_year_edit to "1985", R.id.email_edit to email)
            .forEach { (id, value) -> view<EditText>(id).setText(value) }
        today.idle(3)
        click(R.id.bottom_control_next)
    }

    /**
     * Casts the most recently shown dialog; the directory tests call it right after the click that
     * opens the dialog they want.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The clinics the directory lists, in its order. */
    private fun clinics() = (view<RecyclerView>(R.id.recycler).adapter as IntakeDirectoryAdapter).items.filterIsInstance<IntakePractice>().map { it.name }

    /**
     * Depth-first search for the first EditText at or under v, returning null if there is none; it
     * finds the postal code field inside the dialog's window without knowing its id.
     */
    private fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { field(it) }

    @Test
    fun questionPostsTheAnswerShowsTheNextQuestionAndBackReturns() {
        knee()
        assertEquals("Did the pain start after a fall or accident?", text(R.id.question))
        answer("No")
        assertEquals(R.id.intake_question, at())
        // Answering the first question stays on the question destination with index 1.
        assertEquals(1, today.nav.currentBackStackEntry!!.arguments!!.getInt("index"))
        assertEquals("How strong is your pain today?", text(R.id.question))
        // The title counts from 1, so index 1 shows as question 2.
        assertEquals("Question 2 of 2", view<MaterialToolbar>(R.id.toolbar).title)
        click(R.id.bottom_control_back)
        // Back pops to the first question's entry, index 0.
        assertEquals(0, today.nav.currentBackStackEntry!!.arguments!!.getInt("index"))
    }

    @Test
    fun registrationShowsEachInvalidFieldsMessageAndAValidFormThanks() {
        knee()
        answer("No")
        answer(pain = 5)
        assertEquals(R.id.intake_registration, at())
        // Next on the empty form stays on registration and shows the empty-field error under the
        // name.
        click(R.id.bottom_control_next)
        assertEquals("This field cannot be empty", view<TextInputLayout>(R.id.name_layout).error)
        // The other fields are valid, so only the e-mail error is expected, and the destination
        // does not change.
        register("ana@")
        assertEquals("Enter a valid e-mail address", view<TextInputLayout>(R.id.email_layout).error)
        assertEquals(R.id.intake_registration, at())
        register("ana@example.com")
        assertEquals(R.id.intake_registration_thank_you, at())
        // trim keeps the check independent of whitespace around the message.
        assertEquals("Thank you for registering.", text(R.id.text_message).trim())
        click(R.id.bottom_control_next)
        assertEquals(R.id.intake_programs, at())
    }

    /** West of UTC, confirming the birth date in its picker keeps that day (the picker works in UTC). */
    @Test
    fun theBirthDateConfirmedInThePickerIsTheDayItShows() {
        knee()
        answer("No")
        answer(pain = 5)
        // The registration screen is the nav host's primary navigation fragment, and its view
        // model holds the birth date.
        val form = today.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as IntakeRegistrationFragment
        val zone = DateTimeZone.getDefault()
        // New York is west of UTC: in May 1985 it is UTC-4, so midnight UTC on 1 May is 8 pm on 30
        // April there, and the date must still come back as 1 May.
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"))
        try {
            form.viewModel.birthDate.setValue(LocalDate(1985, 5, 1))
            // Calls the focus listener directly, because gaining focus is what opens the picker.
            view<View>(R.id.birth_date_edit).let { it.onFocusChangeListener.onFocusChange(it, true) }
            today.idle(5)
            // The picker is found by its tag in the registration fragment's parent fragment
            // manager.
            val picker = form.parentFragmentManager.findFragmentByTag("date_picker") as MaterialDatePicker<*>
            picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            today.idle(3)
        } finally {
            // Joda's default zone is JVM-wide, so restoring it in finally keeps later tests from
            // running in New York time.
            DateTimeZone.setDefault(zone)
        }
        assertEquals(LocalDate(1985, 5, 1), form.viewModel.birthDate.getValue())
    }

    @Test
    fun assigningAProgrammeLogsInWithItsAuthorizationCode() {
        knee()
        answer("No")
        answer(pain = 5)
        register("ana@example.com")
        // From the thank-you screen, Next opens the programme list; row 0 is the one picked.
        click(R.id.bottom_control_next)
        view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        today.idle(20)
        assertEquals(R.id.intake_program_details, at())
        assertEquals("Knee self-help", text(R.id.title))
        // Fires the toolbar's assign action as if it were chosen from the menu.
        view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_assign, 0)
        today.idle(50)
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // After assigning, a PATIENT-scope token is stored and the INTAKE token is gone, so the
        // intake session has given way to a patient login.
        assertNotNull(OAuthToken.get(prefs, OAuthToken.Companion.Scope.PATIENT))
        assertNull(OAuthToken.get(prefs, OAuthToken.Companion.Scope.INTAKE))
    }

    @Test
    fun postalCodeSearchListsTheClinicsThere() {
        knee()
        // Navigates straight to the directory without going through the questions and
        // registration.
        today.nav.navigate(R.id.intake_directory_list)
        today.idle(20)
        click(R.id.toggle)
        // Item 1 of the search-mode list is the postal code search; the location test uses item 0.
        dialog().listView.performItemClick(null, 1, 0)
        today.idle(3)
        // The postal code prompt is a second AlertDialog, so dialog() now returns it instead of
        // the mode list.
        field(dialog().window!!.decorView)!!.setText("1234")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        today.idle(20)
        // Only Riverside Physio matches 1234.
        assertEquals(listOf("Riverside Physio"), clinics())
    }

    /** "My location" sends the phone's coordinates: none of the clinics is within 3 km of it, both are within the slider's 50 km. */
    @Test
    fun myLocationListsTheClinicsWithinTheSlidersDistanceOfThePhone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The permission is granted and the phone is placed at 52.15, 4.70 before the intake
        // starts, so the location search reads these coordinates.
        StartHost.movePhone(app, 52.15, 4.70)
        knee()
        today.nav.navigate(R.id.intake_directory_list)
        today.idle(20)
        click(R.id.toggle)
        dialog().listView.performItemClick(null, 0, 0)
        // Dexter runs its permission request in DexterActivity; building that activity from the
        // intent the app started lets the request complete.
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        today.idle(20)
        // At the header's starting distance the list is empty.
        assertEquals(listOf<String>(), clinics())
        (view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0) as HeaderAdapterDelegate.HeaderViewHolder).updateDistance(47)
        today.idle(20)
        // After the distance change both clinics are listed, in the directory's order.
        assertEquals(listOf("Riverside Physio", "Hillside Clinic"), clinics())
    }

    @Test
    fun clinicDetailShowsItsHoursAndAVideoCallRequestOpensTheWaitingRoom() {
        knee()
        answer("No")
        // Pain 9 instead of 5 changes the step after registration: the clinic directory opens
        // instead of the programme list.
        answer(pain = 9)
        // The clinic's directory is reached once the client has registered.
        assertEquals(R.id.intake_registration, at())
        register("ana@example.com")
        click(R.id.bottom_control_next)
        assertEquals(R.id.intake_directory_list, at())
        // Clicking row 1 opens a clinic's details.
        view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        today.idle(20)
        assertEquals(R.id.intake_practice_details, at())
        // column1's first child is Monday's row, and this clinic is open the whole day.
        val first = view<ViewGroup>(R.id.column1).getChildAt(0)
        assertEquals("Monday:", first.findViewById<TextView>(R.id.day).text.toString())
        assertEquals("00:00 - 23:59", first.findViewById<TextView>(R.id.hours).text.toString())
        click(R.id.call_button)
        // Confirms the video call request dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        today.idle(20)
        assertEquals(R.id.intake_waiting, at())
        // The waiting room gets the clinic's id, 801, as PRACTICE_ID.
        assertEquals(801L, today.nav.currentBackStackEntry!!.arguments!!.getLong("PRACTICE_ID"))
    }

    /** The practitioner's call reaches the waiting room; accepted with consent it starts, and its end returns to Today. */
    @Test
    fun waitingRoomOpensTheIntakeCallWhichStartsAndEndsOnToday() {
        val app = RuntimeEnvironment.getApplication()
        // Audio and camera permissions plus a front camera let the call start under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        StartHost.addFrontCamera(app)
        knee()
        // Opens the waiting room for clinic 801 directly, without going through registration.
        today.nav.navigate(R.id.intake_waiting, bundleOf("PRACTICE_ID" to 801L))
        today.idle(30)
        // The server pushes an intake-call action with no arguments, and the waiting room answers
        // by starting the call activity.
        server.action("intake-call", listOf())
        today.idle(30)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.valtarel.ui.videocall.IntakeCallActivity", intent.component!!.className)
        val request = IntakeCallActivityArgs.fromBundle(intent.extras!!).request
        assertEquals("Dr Sam Physio", request.callerName)
        assertTrue(request.key.startsWith("conf-") && request.consentRequired && request.intake)

        // The started intent is only recorded, so the call screen is built from it here.
        val call = Robolectric.buildActivity(IntakeCallActivity::class.java, intent).setup()
        today.idle(10)
        call.get().findViewById<View>(R.id.accept_call_button).performClick()
        today.idle(5)
        // The only fragment on the call screen is the consent prompt, and its positive button
        // gives the consent that the request requires.
        call.get().supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.positive).performClick()
        // Idles one step at a time, at most 100 times, until the call reports STARTED; the
        // assertion after it fails if it never does.
        repeat(100) { if (call.get().viewModel.status != AbstractVideoCallViewModel.Status.STARTED) today.idle(1) }
        assertEquals(AbstractVideoCallViewModel.Status.STARTED, call.get().viewModel.status)
        call.get().findViewById<View>(R.id.end_call_button).performClick()
        today.idle(30)
        assertEquals(AbstractVideoCallViewModel.Status.ENDED, call.get().viewModel.status)
        // Ending the call returns the main activity to Today.
        assertEquals(R.id.today, at())
    }

    @Test
    fun exitLeavesTheIntakeAndTheEmergencyAnswerResetsToToday() {
        knee()
        // Exit opens a confirmation as its own destination, and the last child fragment of the
        // host is that screen.
        view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.intake_exit, 0)
        today.idle(10)
        assertEquals(R.id.intake_exit, at())
        today.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()
            .requireView().findViewById<View>(R.id.positive).performClick()
        today.idle(20)
        assertEquals(R.id.today, at())
        // A second run from Today reuses the same TodayTiles.
        knee()
        // This answer to the first question routes to the emergency screen.
        answer("Yes, and I cannot put weight on it")
        assertEquals(R.id.intake_emergency, at())
        val emergency = today.activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last().requireView()
        assertEquals("Your answers suggest you need urgent care. Call the emergency number.", emergency.findViewById<TextView>(R.id.subtext).text.toString())
        emergency.findViewById<View>(R.id.positive).performClick()
        today.idle(20)
        assertEquals(R.id.today, at())
        // The emergency button starts an activity whose data is tel:112.
        assertEquals("tel:112", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    /**
     * Builds a ClientIntake in which only completed, index and escalation vary; the other
     * constructor values stay the same for every routing case.
     */
    private fun intake(escalation: String? = null, index: Int? = null, completed: Boolean = false) = ClientIntake(
        1, completed, "programs", index, "", "", null, escalation, 2, true, null, true, null, "stub", true)

    @Test
    fun stepRoutingFollowsTheServersIntake() {
        knee()
        val host = today.activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        fun route(intake: ClientIntake): Int {
            (host.childFragmentManager.primaryNavigationFragment as BaseIntakeFragment).navigateToIntakeStep(intake)
            today.idle(10)
            // Reads the destination and then pops back to the question screen, so every case
            // starts from the same place.
            return at().also { today.nav.popBackStack(R.id.intake_question, false); today.idle(10) }
        }
        // An escalation wins over the question index; an unknown one stays.
        assertEquals(R.id.intake_registration, route(intake("registration", 1)))
        assertEquals(R.id.intake_programs, route(intake("programs", 1)))
        assertEquals(R.id.intake_directory_list, route(intake("directory")))
        assertEquals(R.id.intake_question, route(intake("unknown", 1)))
        // A question index past the last question stays; a completed intake goes to its completion action.
        assertEquals(R.id.intake_question, route(intake(index = 2)))
        assertEquals(R.id.intake_programs, route(intake(completed = true)))
        // With no escalation, no index and not completed, routing goes to the body-area screen.
        assertEquals(R.id.intake_model, route(intake()))
    }
}
