/*
 * Gives the video call screen the injected call controller and a practice logo. The logo comes
 * from the first device the repository emits. Base observers are started as soon as the view model
 * is built.
 */
package com.valtarel.ui.videocall

import android.net.Uri
import androidx.lifecycle.LiveData
import app.repository.DataRepository
import com.valtarel.presence.call.AbstractCallController
import com.valtarel.presence.call.ValtarelCallController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@HiltViewModel
class CallViewModel @Inject constructor(
    private val valtarelCallControler: ValtarelCallController,
    private val programRepository: DataRepository,
) : AbstractVideoCallViewModel() {

    override val callController: AbstractCallController
        get() = valtarelCallControler

    /**
     * Each read builds a new LiveData. Emissions with an empty device list are skipped, but the
     * logo URL itself may still be null.
     */
    override val practiceLogo: LiveData<Uri?>
        get() = toLiveData(
            programRepository.devices.map { it.firstOrNull() }.filterNotNull().map { it.practiceLogoUrl }
        )

    init {
        initBaseObservers()
    }
}
