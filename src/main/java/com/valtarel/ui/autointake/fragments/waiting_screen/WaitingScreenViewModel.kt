/*
 * Backs the waiting screen. On creation it logs into Firebase, forwards end-call events from the
 * bus into status, and turns each call event into a VideoCallRequest after fetching that call's
 * consent. It also sends an awaiting-client email for the practice. Errors from the login, consent
 * fetch, request building and email are swallowed. onCleared publishes session state, then logs
 * out.
 */
package com.valtarel.ui.autointake.fragments.waiting_screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.intake.IntakeApi
import com.valtarel.presence.call.IntakeCallController
import com.valtarel.presence.patient.IntakePresenceController
import com.valtarel.ui.autointake.IntakeSessionController
import com.valtarel.ui.videocall.VideoCallRequest
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import bus.EventBus
import events.EndCallEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WaitingScreenViewModel @Inject constructor(savedStateHandle: SavedStateHandle, val session: IntakeSessionController, intakePresenceController: IntakePresenceController,
                             private val intakeCallController: IntakeCallController, private val api: IntakeApi, val bus:EventBus)
    : BaseViewModel() {
    /**
     * The !! throws if PRACTICE_ID is missing, so the screen must be opened with it.
     */
    val practiceId : Long = savedStateHandle["PRACTICE_ID"]!!
    val status = MutableLiveData<EndCallEvent>()

    var videoCallRequest = MutableLiveData<VideoCallRequest>()
    init {
        try { session.loginFirebase() }
        catch (e:Exception){}
        bus.listen<EndCallEvent>().onEach {
            status.postValue(it)
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            intakeCallController.eventFlow.collect {
                // A null callId leaves consent null, so no request is made. A throwing getConsent
                // skips only this event, and collection goes on.
                var consent = try { it.callId?.let { id -> api.getConsent(id.toLong()) } } catch (e: Exception) { return@collect}
                try {
                    if(consent!=null)
                        // Setting value needs the main thread, and viewModelScope runs there. A
                        // null conferenceKey throws, is caught below and drops the event.
                        videoCallRequest.value = VideoCallRequest(it.conferenceKey!!, consent.caller, consent.consent.required, consent.consent.text, true)
                } catch (e:Exception){}
            }
        }
        // This runs on Dispatchers.Default, off the main thread.
        viewModelScope.launch(Dispatchers.Default) { try { api.sendAwaitingClientEmail(practiceId) } catch (e:Exception){} }
    }
    override fun onCleared() {
        session?.publishState()
        session.logoutFirebase()
    }
}
