package app.videocall

import com.calvofen.promise.solve.ThenVoid
import com.valtarel.ui.videocall.AbstractVideoCallViewModel

/** The step after the join: the call's sound goes to the speaker, and the call counts as started. */
class ConferenceJoinHandler(private val viewModel: AbstractVideoCallViewModel) : ThenVoid<Any> {
    override fun call(result: Any?) {
        viewModel.routeAudioToSpeaker()
        viewModel.startedCallControl()
    }
}
