package com.calvofen.sdk.services

import android.Manifest
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.preference.PreferenceManager
import com.calvofen.CalvofenSDK
import com.calvofen.promise.Promise
import com.calvofen.promise.solve.PromiseExec
import com.calvofen.sdk.events.v2.StreamAddedEvent
import com.calvofen.sdk.json.ParticipantInfo
import com.calvofen.sdk.models.Conference
import com.calvofen.sdk.services.media.MediaState
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import start.StartHost
import stubs.server.StubServer

/**
 * Job 32's call path through the SDK copy's own services, as AbstractVideoCallViewModel makes its calls: the session
 * opens, the conference for the call's key is fetched and joined (the practitioner's stream arrives), mute and video
 * change the local state, and leaving ends the conference before the session closes.
 */
@RunWith(RobolectricTestRunner::class)
class ConferencePathTest {
    private val server = StubServer().start()
    private val added = mutableListOf<StreamAddedEvent>()

    @After
    fun stop() {
        CalvofenSDK.instance().unregister(this)
        server.stop()
    }

    @Subscribe
    fun onEvent(event: StreamAddedEvent) {
        added.add(event)
    }

    @Test
    fun aCallOpensJoinsGetsThePractitionersStreamTogglesMediaAndLeaves() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SAVED_VIDEO_URL", server.url() + "video/v1/").commit()
        StartHost.startProviders(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
        CalvofenSDK.instance().register(this)

        assertEquals(true, settle(CalvofenSDK.session().open(ParticipantInfo("Patient", "", ""))))
        val conference = settle(CalvofenSDK.conference().fetchConference("call-1")
            .then(PromiseExec<Conference, Conference> { fetched, solver -> solver.resolve(CalvofenSDK.conference().join(fetched!!)) }))
        assertEquals("call-1", conference!!.id)
        assertEquals(listOf("practitioner-call-1", CalvofenSDK.session().participantId), server.conferences()["call-1"])
        until { added.any { it.participant.id == "practitioner-call-1" } }
        assertTrue(added.any { it.participant.id == "practitioner-call-1" && it.mediaStream.audioTracks().isNotEmpty() })

        assertTrue(CalvofenSDK.conference().mute(true))
        assertTrue(CalvofenSDK.conference().isMuted)
        assertTrue(CalvofenSDK.conference().mute(false))
        assertFalse(CalvofenSDK.conference().isMuted)
        assertEquals(true, settle(CalvofenSDK.conference().startVideo()))
        assertEquals(MediaState.STARTED, CalvofenSDK.conference().currentConference.videoState)
        assertEquals(true, settle(CalvofenSDK.conference().stopVideo()))
        assertEquals(MediaState.STOPPED, CalvofenSDK.conference().currentConference.videoState)

        assertEquals(true, settle(CalvofenSDK.conference().leave()))
        assertFalse(CalvofenSDK.conference().isLive)
        assertEquals(null, server.conferences()["call-1"])
        assertEquals(true, settle(CalvofenSDK.session().close()))
        assertEquals(null, CalvofenSDK.session().participantId)
    }

    /** The promise's value once it settles; the main looper runs meanwhile, as the SDK posts to it. */
    private fun <T> settle(promise: Promise<T>): T? {
        var value: Any? = this
        var failure: Throwable? = null
        promise.then(PromiseExec<T, Any> { result, _ -> value = result }).error { failure = it }
        until { value !== this || failure != null }
        failure?.let { throw AssertionError("rejected", it) }
        assertTrue("settled", value !== this)
        @Suppress("UNCHECKED_CAST")
        return value as T?
    }

    /** Runs the main looper until the condition holds (the SDK's engine and HTTP threads post to it), at most 10 s. */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
