/*
 * Plays a practitioner's video call to a logged-in patient through the call view model's statuses,
 * against the stub server and the call's Firebase database node. ring() logs the patient in on
 * Today, grants camera and microphone, and adds a front camera. It then has the server place the
 * call and starts the call activity from the last intent the app asked for. The first test accepts
 * and consents, then checks the conference, the media toggles and the cleanup after hang-up. The
 * second test declines, then consents 'declined' with the server stopped, so the join fails and
 * the call terminates.
 */
package com.valtarel.ui.videocall

import android.Manifest
import android.app.Activity
import android.view.View
import com.calvofen.CalvofenSDK
import com.calvofen.sdk.services.media.MediaState
import com.calvofen.sdk.views.VideoView
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.today.TodayTiles
import com.valtarel.ui.videocall.AbstractVideoCallViewModel.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartHost
import stubs.server.StubServer

/** The practitioner's call to the logged-in patient, from the ring to the hang-up, and the ways it ends early. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    private val server = StubServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * ring() sets this field, and its idle() is the clock every step waits on, so ring() must run
     * before anything else in a test.
     */
    private lateinit var today: TodayTiles

    @After
    fun stop() = server.stop()

    /**
     * The call's node holds the cns (consent) and decl (decline) children that the tests read; the
     * node is expected to be empty once a call ends.
     */
    private val conf = FirebaseDatabase.getInstance().getReference("stub/601/clients/1001/conf")

    /** The seeded patient on Today with camera and microphone allowed; the practitioner calls: the call screen rings. */
    private fun ring(): AbstractVideoCallActivity {
        today = TodayTiles(server)
        today.loginPatient()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        StartHost.addFrontCamera(app)
        // Has the stub server place the call; the idle gives the app time to ask for the call
        // activity, which start() then reads.
        server.action("call", listOf())
        today.idle(20)
        return start(VideoCallActivity::class.java.name) as AbstractVideoCallActivity
    }

    /** Starts the activity the app asked for last, as the system would. */
    private fun start(name: String): Activity {
        // Drains every started intent and keeps the last one for the named class; last() throws if
        // no intent matches.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == name }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get().also { today.idle(10) }
    }

    /**
     * Clicks a call-screen view by id, then gives the app ten 100 ms slices to react.
     */
    private fun AbstractVideoCallActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        today.idle(10)
    }

    @Test
    fun acceptConsentTalkToggleAndHangUp() {
        val call = ring()
        assertEquals(Status.INCOMING, call.viewModel.status)
        call.tap(R.id.accept_call_button)
        assertEquals(Status.CONSENT, call.viewModel.status)
        // The consent prompt is the activity's only fragment, and its positive button gives
        // consent.
        call.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.positive).performClick()
        today.idle(5)
        assertEquals("accepted", conf.child("cns").get().result.value)
        // Polls up to 100 slices until STARTED, because the join does not finish within the
        // previous idle.
        repeat(100) { if (call.viewModel.status != Status.STARTED) today.idle(1) }
        assertEquals(Status.STARTED, call.viewModel.status)
        val key = call.callRequest.key
        // The server's conference, keyed by the call request's key, lists the practitioner as
        // practitioner-<key> followed by the SDK session's participant id.
        assertEquals(listOf("practitioner-$key", CalvofenSDK.session().participantId), server.conferences()[key])
        // the practitioner's video comes with the socket's next message
        val remote = call.findViewById<View>(R.id.provider_container).let { (it as android.view.ViewGroup).getChildAt(0) as VideoView }
        // Polls up to 100 slices until the remote video view holds a stream.
        repeat(100) { if (remote.stream == null) today.idle(1) }
        assertTrue(remote.stream!!.videoTracks().isNotEmpty())
        assertEquals(MediaState.STARTED, CalvofenSDK.conference().currentConference.videoState)

        call.tap(R.id.mute_toggle)
        assertTrue(CalvofenSDK.conference().isMuted)
        call.tap(R.id.camera_toggle)
        assertEquals(MediaState.STOPPED, CalvofenSDK.conference().currentConference.videoState)
        call.tap(R.id.camera_toggle)
        assertEquals(MediaState.STARTED, CalvofenSDK.conference().currentConference.videoState)

        // Hanging up sets ENDED at once and clears the server's conference, the Firebase node and
        // the session's participant id; the activity is only finishing after a further idle.
        call.tap(R.id.end_call_button)
        assertEquals(Status.ENDED, call.viewModel.status)
        assertNull(server.conferences()[key])
        assertNull(conf.get().result.value)
        assertNull(CalvofenSDK.session().participantId)
        today.idle(25)
        assertTrue(call.isFinishing)
    }

    @Test
    fun declineConsentRefusedAndAJoinThatFailsEndTheCall() {
        val call = ring()
        call.tap(R.id.decline_call_button)
        assertEquals(Status.TERMINATED, call.viewModel.status)
        assertEquals(true, conf.child("decl").get().result.value)

        // a declined consent is written to the call's node and the call goes on (camera and microphone are allowed);
        // the video server does not answer: the join fails, the call ends and its node is cleared
        server.stop()
        // These calls go to the view model directly and continue the same call after the decline.
        call.viewModel.acceptCall()
        call.viewModel.submitConsent(false)
        assertEquals("declined", conf.child("cns").get().result.value)
        today.idle(5)
        // A declined consent still moves the call to STARTING; only the failing join ends it.
        assertEquals(Status.STARTING, call.viewModel.status)
        // Waits up to 50 slices for the failed join to bring the call to TERMINATED.
        repeat(50) { if (call.viewModel.status != Status.TERMINATED) today.idle(1) }
        assertEquals(Status.TERMINATED, call.viewModel.status)
        assertNull(conf.get().result.value)
        // After the failure the SDK holds no live conference.
        assertFalse(CalvofenSDK.conference().isLive)
    }
}
