/*
 * Emits one ProceedEvent two seconds after creation, which the splash fragment collects to move
 * on.
 */
package com.valtarel.ui.splash

import androidx.lifecycle.viewModelScope
import com.lantalia.valtarel.core.session.SessionController
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    val sessionController: SessionController
) : BaseViewModel() {

    /**
     * A conflated channel keeps only the latest unreceived event, so send never suspends and the
     * event waits until a collector arrives.
     */
    private val events = Channel<SplashEvent>(Channel.CONFLATED)

    val eventFlow = events.receiveAsFlow()

    sealed interface SplashEvent {
        object ProceedEvent: SplashEvent
    }

    init {
        viewModelScope.launch {
            delay(2000)
            events.send(SplashEvent.ProceedEvent)
        }
    }
}
