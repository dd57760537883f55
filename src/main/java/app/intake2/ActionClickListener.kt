package app.intake2

import com.calvofen.sdk.views.VideoView
import com.lantalia.valtarel.nuffield.databinding.RfActivityVideoCallRunningBinding
import org.webrtc.RendererCommon
import android.view.View
import androidx.navigation.fragment.findNavController
import app.intake.registration.ThankYouFragmentArgs
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryAdapter
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationThankYouFragment
import com.valtarel.ui.zentelor.BulkCompleteDialog
import com.valtarel.ui.exercise_complete.ExerciseCompleteDialog
import com.valtarel.ui.terms.TermsFragment
import com.lantalia.valtarel.nuffield.R
import relay.accept

/**
 * One click listener serves several unrelated screens. Each constructor fixes a type code, and
 * onClick switches on that code (screens not in the build yet have no code here). A new target
 * needs both a new constructor and a matching branch.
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

    constructor(t: BulkCompleteDialog){
        type = 2
        target = t
    }

    constructor(t: ExerciseCompleteDialog){
        type = 4
        target = t
    }

    constructor(t: TermsFragment){
        type = 6
        target = t
    }

    constructor(t: RfActivityVideoCallRunningBinding){
        type = 7
        target = t
    }

    override fun onClick(v: View) {
        when(type){
            0 -> {
                target as HeaderAdapterDelegate
                target.actionRelay.accept(IntakeDirectoryAdapter.Action(IntakeDirectoryAdapter.ActionType.TOGGLE_LOCATION))
            }
            1 -> {
                target as IntakeRegistrationThankYouFragment
                target.navigateToIntakeStep(ThankYouFragmentArgs.fromBundle(target.requireArguments()).intake)
            }
            2 -> {
                target as BulkCompleteDialog
                target.findNavController().popBackStack()
            }
            4 -> {
                target as ExerciseCompleteDialog
                target.findNavController().popBackStack()
            }
            7 -> {
                target as RfActivityVideoCallRunningBinding
                // This toggles the scaling of the main video. Any mode other than SCALE_ASPECT_FIT
                // switches to fit, and fit switches to fill.
                val remoteVideo = target.providerContainer.getChildAt(0) as VideoView
                if (remoteVideo.scalingType != RendererCommon.ScalingType.SCALE_ASPECT_FIT) {
                    remoteVideo.setVideoFit()
                } else {
                    remoteVideo.setVideoFill()
                }
            }
            else -> {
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
        }
    }
}
