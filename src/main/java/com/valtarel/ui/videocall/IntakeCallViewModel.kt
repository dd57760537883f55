/*
 * View model for an intake video call that plugs an IntakeCallController into the shared
 * video-call base class. It signals the end of a call by posting EndCallEvent on the event bus. It
 * builds the practice logo from the repository's devices flow: empty lists are skipped, and the
 * logo URL is passed through toLiveData.
 */
package com.valtarel.ui.videocall

import android.net.Uri
import androidx.lifecycle.LiveData
import com.valtarel.presence.call.IntakeCallController
import bus.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import events.EndCallEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.repository.DataRepository

@HiltViewModel
class IntakeCallViewModel @Inject constructor(
    override val callController: IntakeCallController,
    private val programRepository: DataRepository,
    private val bus: EventBus
) : AbstractVideoCallViewModel() {

    init {
        initBaseObservers()
    }

    /**
     * Ending the call only broadcasts EndCallEvent; any reaction comes from subscribers on the
     * bus.
     */
    override fun onCallEnded() {
        bus.post(EndCallEvent)
    }

    // Logo of the first entry, rebuilt as a new LiveData on every access
    override val practiceLogo: LiveData<Uri?>
        get() = toLiveData(programRepository.devices.map { devices -> devices.firstOrNull() }
            .filterNotNull()
            .map { device -> device.practiceLogoUrl })
}
