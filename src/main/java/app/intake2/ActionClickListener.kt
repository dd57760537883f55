package app.intake2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.JsValueBinding
import app.channels.JsValue
import app.intake.registration.ThankYouFragmentArgs
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryAdapter
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationThankYouFragment
import com.valtarel.ui.zentelor.ZenteLorDialog
import com.valtarel.ui.demoterms.DemoTermsFragment
import com.valtarel.ui.exercise_complete.ExerciseCompleteDialog
import com.valtarel.ui.root.MainActivity
import com.valtarel.ui.terms.TermsFragment
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

/**
 * One click listener serves several unrelated screens. Each constructor fixes a type code from 0
 * to 8, and onClick switches on that code. A new target needs both a new constructor and a
 * matching branch.
 */
class ActionClickListener : View.OnClickListener {
    private val type :Int
    /**
     * target is kept as Any. Each branch casts it back, which smart-casts target for the rest of
     * that branch.
     */
    private val target :Any

    constructor(t: HeaderAdapterDelegate){
        type = 0
        target = t
    }

    constructor(t: IntakeRegistrationThankYouFragment){
        type = 1
        target = t
    }

    constructor(t: ZenteLorDialog){
        type = 2
        target = t
    }

    constructor(t: DemoTermsFragment){
        type = 3
        target = t
    }

    constructor(t: ExerciseCompleteDialog){
        type = 4
        target = t
    }

    constructor(t: MainActivity){
        type = 5
        target = t
    }

    constructor(t: TermsFragment){
        type = 6
        target = t
    }

    constructor(t: JsValueBinding){
        type = 7
        target = t
    }

    constructor(t: JsValue){
        type = 8
        target = t
    }

    override fun onClick(v: View) {
        when(type){
            0 -> {
                target as HeaderAdapterDelegate
                target.actionRelay.accept(IntakeDirectoryAdapter.Action2(IntakeDirectoryAdapter.ActionType.TOGGLE_LOCATION))
            }
            1 -> {
                target as IntakeRegistrationThankYouFragment
                target.navigateToIntakeStep(ThankYouFragmentArgs.fromBundle(target.requireArguments()).intake)
            }
            2 -> {
                target as ZenteLorDialog
                target.findNavController().h()
            }
            3 -> {
                target as DemoTermsFragment
                // The terms content is loaded in a coroutine on the fragment's scope, so onClick
                // returns immediately.
                target.scope.launch {
                    target.getioProviderTermsContent()
                }
            }
            4 -> {
                target as ExerciseCompleteDialog
                target.findNavController().h()
            }
            5 -> {
                target as MainActivity
                target.appUpdateManager.b()
            }
            6 -> {
                target as TermsFragment
                val patientDetailsAPA = target.authViewModel.apaConsent
                // A null consent is treated the same as granted. Only an explicit false value
                // leads to the apa destination.
                if (patientDetailsAPA == null || patientDetailsAPA.value) {
                    target.findNavController().navigate(R.id.action_terms_fragment_to_initial_settings)
                } else {
                    target.findNavController().navigate(R.id.apa)
                }
            }
            7 -> {
                target as JsValueBinding
                // This toggles the scaling. Any mode other than SCALE_ASPECT_FIT switches to fit,
                // and fit switches to fill.
                if (target.remoteVideo.scalingType != RendererCommon.ScalingType.SCALE_ASPECT_FIT) {
                    target.remoteVideo.setVideoFit()
                } else {
                    target.remoteVideo.setVideoFill()
                }
            }
            else -> {
                target as JsValue
                target.offer(Unit)
            }
        }
    }
}
