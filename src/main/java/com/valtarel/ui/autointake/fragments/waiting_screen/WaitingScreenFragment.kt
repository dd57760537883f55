/*
 * Shows the intake waiting screen while a WaitingScreenViewModel, scoped to the intake_waiting
 * graph, tracks the session. After the view state is restored, it shows or hides the logo from a
 * boolean resource. It observes status to log out and pop back to Today, and observes
 * videoCallRequest to navigate to the call destination. It also runs a timer that updates every
 * second. The binding exists only between onCreateView and onDestroyView, and pressing back goes
 * to navigateToExit.
 */
package com.valtarel.ui.autointake.fragments.waiting_screen

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.lantalia.valtarel.nuffield.databinding.RfFragmentIntakeWaitingScreenBinding
import kotlinx.coroutines.channels.ticker
import app.intake.hilt.HiltIntakeFragment
import app.videocall.IntakeCallActivityArgs
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.consumeAsFlow
import org.joda.time.LocalTime
import org.joda.time.Period

class WaitingScreenFragment : HiltIntakeFragment() {
    companion object {
        const val initialIndex = 0
    }

    /**
     * Scoped to the intake_waiting navigation graph, so destinations in that graph share one
     * instance for as long as the graph is on the back stack.
     */
    private val viewModel: WaitingScreenViewModel by navGraphViewModels(
        R.id.intake_waiting
    ) { defaultViewModelProviderFactory }
    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses below assume they run only
     * while a view exists.
     */
    private var binding: RfFragmentIntakeWaitingScreenBinding? = null
    private lateinit var timerStart: LocalTime

    override fun handleBack() {
        navigateToExit()
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val root = inflater.inflate(
            R.layout.rf_fragment_intake_waiting_screen,
            container,
            false
        )

        binding = RfFragmentIntakeWaitingScreenBinding.bind(root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This runs each time the view is recreated, so the observers and the timer start again for
     * every new view. The observers are tied to viewLifecycleOwner.
     */
    override fun onViewStateRestored(
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewStateRestored(savedInstanceState)

        // show / hide the logo
        if (resources.getBoolean(R.bool.ai_waiting_screen_logo_enabled)) {
            binding!!.logo.show()
        } else {
            binding!!.logo.gone()
        }

        // return to the app root
        viewModel.status.observe(viewLifecycleOwner, { onEvent ->
            if (onEvent != null) {
                // The session is logged out before popping back to Today, app_root's start, which
                // itself stays on the stack (popping to the app_root graph would leave its start).
                viewModel.session.logout()
                findNavController()
                    .popBackStack(R.id.today, false)
            }
        })

        // video call
        viewModel.videoCallRequest.observe(viewLifecycleOwner, { request ->
            if (request != null) {
                // The request is wrapped in IntakeCallActivityArgs and passed as the bundle, with
                // no navigation options or extras.
                findNavController()
                    .navigate(
                        R.id.intake_navigation_call, IntakeCallActivityArgs(request)
                            .toBundle(),
                        null,
                        null
                    )
            }
        })

        // start timer
        binding!!.secondary.text = "00:00"
        // timerStart is reset here, so the displayed time starts again from zero whenever the view
        // is recreated.
        timerStart = LocalTime()
        // ticker waits one period before its first tick by default, so "00:00" set above covers
        // the first second.
        launchFlow(ticker(delayMillis = 1000).consumeAsFlow()
            .onEach {
                // Only the minutes and seconds fields are shown, so after 1 h 2 min 5 s the label
                // reads "02:05".
                val period = Period(timerStart, LocalTime())
                binding!!.secondary.text = String.format(
                    "%02d:%02d",
                    period.minutes,
                    period.seconds
                )
            })
    }
}
