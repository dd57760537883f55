/*
 * A base view model that steps a video call through its statuses: INCOMING, then CONSENT or
 * PERMISSIONS, then STARTING, STARTED, ENDING and finally ENDED or TERMINATED. Every change of
 * status writes both the privately settable property and the flow. startCall opens an SDK session
 * and then fetches and joins the conference, while endCall leaves it and tears down the controller
 * and session. Subclasses supply the logo, the call controller and the onCallEnded hook, and
 * request must be set before acceptCall or startCall runs.
 */
package com.valtarel.ui.videocall

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.videocall.ConferenceJoinHandler
import app.videocall.JoinConferenceExec
import app.videocall.SpeakerRouteCallback
import app.videocall.VideoCallErrorHandler
import com.valtarel.presence.call.AbstractCallController
import com.valtarel.presence.call.ConferenceInfo
import com.calvofen.CalvofenSDK
import com.calvofen.sdk.json.ParticipantInfo
import com.calvofen.sdk.media.audio.AudioRoute
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class AbstractVideoCallViewModel : BaseViewModel() {

    enum class Status { INCOMING, CONSENT, PERMISSIONS, STARTING, STARTED, ENDING, ENDED, TERMINATED }

    /**
     * Being lateinit, reading it before assignment throws; acceptCall reads consentRequired and
     * startCall reads key.
     */
    lateinit var request: VideoCallRequest
    /**
     * Mirrors status (the observer reads this one); every change writes both.
     */
    val statusLiveData: MutableStateFlow<Status> = MutableStateFlow(Status.INCOMING)
    var status: Status = Status.INCOMING
        private set

    abstract val practiceLogo: LiveData<out Uri?>
    abstract val callController: AbstractCallController
    open fun onCallEnded() {}

    /**
     * After ENDED, endCall has already closed the controller, so only other statuses close it here
     * when the view model is destroyed.
     */
    override fun onCleared() {
        if (status != Status.ENDED) {
            callController.close()
        }
    }

    companion object {
        /**
         * Writes the property before the flow, so a collector of the flow already sees the same
         * value in status.
         */
        private fun AbstractVideoCallViewModel.setStatus(status: Status) {
            this.status = status
            statusLiveData.value = status
        }

        /**
         * Any exception from releasing audio focus is swallowed, so teardown continues.
         */
        private fun AbstractVideoCallViewModel.abandonAudioFocus() {
            try {
                CalvofenSDK.audio().abandonAudioFocusRequest()
            } catch (error: Exception) {
            }
        }
    }

    fun closeVideoCall() {
        // Writes true under the controller's "decl" child, then marks the call TERMINATED without
        // leaving the conference or closing the session.
        callController.databaseRef().child("decl").setValue(true)
        try {
            CalvofenSDK.audio().abandonAudioFocusRequest()
        } catch (error: Exception) {
        }
        status = Status.TERMINATED
        statusLiveData.value = Status.TERMINATED
    }

    /**
     * Turns the SDK callback into a suspend result: true on success, and false on the error
     * callback or on a synchronous exception, so it never throws.
     */
    suspend fun closeSession() = suspendCoroutine<Boolean> { cont ->
        try {
            CalvofenSDK.session().close().then<Any> { _, _ ->
                cont.resume(true)
            }.error {
                cont.resume(false)
            }
        } catch (error: Exception) {
            cont.resume(false)
        }
    }

    fun startCall() {
        viewModelScope.launch {
            status = Status.STARTING
            statusLiveData.value = Status.STARTING

            // Keeps STARTING showing for one second before the session is opened.
            delay(1000)

            withContext(Dispatchers.IO) {
                // Suspends until session open reports back; the conference step runs whether the
                // result was true or false.
                suspendCoroutine<Boolean> { cont ->
                    try {
                        CalvofenSDK.session().open(ParticipantInfo("Patient", "", ""))
                            .then<Any> { _, _ ->
                                cont.resume(true)
                            }.error {
                                cont.resume(false)
                            }
                    } catch (error: Exception) {
                        cont.resume(false)
                    }
                }
            }
            withContext(Dispatchers.IO) {
                try {
                    // Fetches the conference by request.key and joins it; failures inside the
                    // chain go to VideoCallErrorHandler, while this catch only sees exceptions
                    // thrown while the chain is built.
                    CalvofenSDK.conference().fetchConference(request.key)
                        .then(JoinConferenceExec)
                        .then(ConferenceJoinHandler(this@AbstractVideoCallViewModel))
                        .error(VideoCallErrorHandler(this@AbstractVideoCallViewModel))
                } catch (error: Exception) {
                    // Runs on the main dispatcher the same teardown as closeSessionEx: session,
                    // controller, audio focus, TERMINATED, hook.
                    withContext(Dispatchers.Main) {
                        closeSession()
                        callController.close()
                        abandonAudioFocus()
                        status = Status.TERMINATED
                        statusLiveData.value = Status.TERMINATED
                        onCallEnded()
                    }
                }
            }
        }
    }

    internal fun routeAudioToSpeaker() {
        // Sets the speaker route and registers a callback for later device updates.
        CalvofenSDK.audio().setAudioRoute(AudioRoute.ROUTE_SPEAKER)
        CalvofenSDK.audio().registerUpdateDevices(SpeakerRouteCallback.INSTANCE)
    }

    internal fun startedCallControl() {
        status = Status.STARTED
        statusLiveData.value = Status.STARTED
    }

    suspend fun closeSessionEx() {
        closeSession()
        callController.close()
        abandonAudioFocus()
        status = Status.TERMINATED
        statusLiveData.value = Status.TERMINATED
        onCallEnded()
    }

    /** The patient answers the ringing call: the consent comes first when the practice requires it. */
    fun acceptCall() {
        // For example, consentRequired true gives CONSENT and false skips straight to PERMISSIONS.
        setStatus(if (request.consentRequired) Status.CONSENT else Status.PERMISSIONS)
    }

    fun submitConsent(accepted: Boolean) {
        // Stores "accepted" or "declined" under "cns"; both answers move on to PERMISSIONS.
        callController.databaseRef().child("cns").setValue(if (accepted) "accepted" else "declined")
        status = Status.PERMISSIONS
        statusLiveData.value = Status.PERMISSIONS
    }

    fun endCall() {
        viewModelScope.launch {
            setStatus(Status.ENDING)
            // true only when leave reports success; leave is not wrapped in a try here.
            val success = withContext(Dispatchers.IO) {
                suspendCoroutine<Boolean> { cont ->
                    CalvofenSDK.conference().leave()
                        .then<Any> { _, _ ->
                            cont.resume(true)
                        }.error {
                            cont.resume(false)
                        }
                }
            }
            // The controller and session close whatever the leave result was.
            callController.close()
            closeSession()
            if (success) {
                // Success gives ENDED and sets the controller's mutableState to true; failure
                // instead gives TERMINATED and releases audio focus.
                setStatus(Status.ENDED)
                callController.mutableState.value = true
            } else {
                setStatus(Status.TERMINATED)
                abandonAudioFocus()
            }
            onCallEnded()
        }
    }

    // Ends the call when the conference goes away while it is still ringing.
    protected fun initBaseObservers() {
        viewModelScope.launch {
            // Debounce passes only the last event after 100 ms of quiet, so a NULL followed 50 ms
            // later by another status is never seen.
            callController.eventFlow
                .debounce(100L)
                .collect { event ->
                    when (event.status) {
                        ConferenceInfo.Status.NULL -> {
                            if (status == Status.INCOMING) {
                                endCall()
                            }
                        }
                        else -> {}
                    }
                }
        }
    }
}
