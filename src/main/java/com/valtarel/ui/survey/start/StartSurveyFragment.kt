/*
 * Shows the survey start screen for one intake entry: the layout's views are wrapped by hand in a
 * NavBarBinding. Once view state is restored, the entry is observed to fill in the explanation
 * text, the button label and the privacy-policy link. The begin/continue button reads the entry
 * again and navigates to the question screen. The view model is scoped to the survey_root
 * navigation graph, so any destination in that graph asking for it gets the same instance.
 */
package com.valtarel.ui.survey.start

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.binding.NavBarBinding
import app.survey.SurveyQuestionFragmentArgs
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.nuffield.R
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import survey.BaseHiltFragment

class StartSurveyFragment : BaseHiltFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, and the !! uses below assume
     * they run inside that window.
     */
    private var binding: NavBarBinding? = null
    private val viewModel: StartSurveyViewModel by navGraphViewModels(R.id.survey_root) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
        // Axis 0 is the library's X axis, and forward is true on exit but false on reenter, so the
        // slide runs the opposite way when returning.
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(com.lantalia.valtarel.nuffield.R.layout.rf_fragment_survey_start, container, false)
        val b_leftButton = view.findViewById<MaterialButton>(com.lantalia.valtarel.nuffield.R.id.begin_survey)
        // A missing view fails fast with its resource name rather than leaving a null in the
        // binding.
        if (b_leftButton == null) {
            val missingId = view.resources.getResourceName(R.id.begin_survey)

            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val b_title = view.findViewById<TextView>(com.lantalia.valtarel.nuffield.R.id.complete_survey_explanation)
        if (b_title == null) {
            val missingId = view.resources.getResourceName(R.id.complete_survey_explanation)

            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val b_rightButton = view.findViewById<MaterialButton>(com.lantalia.valtarel.nuffield.R.id.privacy_policy)
        if (b_rightButton == null) {
            val missingId = view.resources.getResourceName(R.id.privacy_policy)

            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The root layout also serves as the binding's navBar view.
        val root = view as ConstraintLayout

        val b_toolbar = view.findViewById<MaterialToolbar>(com.lantalia.valtarel.nuffield.R.id.toolbar)
        if (b_toolbar == null) {
            val missingId = view.resources.getResourceName(R.id.toolbar)

            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The argument order fixes the roles: the begin button becomes leftButton and the
        // privacy-policy button becomes rightButton, as the code below expects.
        binding = NavBarBinding(root, b_leftButton, b_title, b_rightButton, root, b_toolbar)


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment itself stays
        // on the back stack.
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops with the view, and a null entry
        // leaves the views untouched.
        viewModel.toLiveData(viewModel.surveyRepository.observeById(viewModel.entryId)).observe(viewLifecycleOwner) {
            if (it != null){
                with(binding!!) {
                    // This runs on every emission, each time replacing the previous listener.
                    rightButton.setOnClickListener(PrivacyPolicyClickListener(this@StartSurveyFragment))

                    title.text = getString(
                        R.string.survey_activity_complete_survey_explanation,
                        it.providerName
                    )

                    // A firstUnanswered of 1 means the survey has not been started and shows
                    // "begin"; any other value, such as 4, shows "continue".
                    leftButton.text = if (it.firstUnanswered == 1) {
                        getString(R.string.survey_activity_begin_survey_button)
                    } else {
                        getString(R.string.survey_activity_continue_survey_button)
                    }
                }
            }
        }

        // The click handler does not reuse the observed value but fetches the entry on
        // Dispatchers.IO, then navigates once withContext returns.
        launchFlow(
            binding!!.leftButton.clicks {
                uiScope().launch {
                    val info = withContext(Dispatchers.IO) {
                        viewModel.surveyRepository.getById(viewModel.entryId)
                    }
                    // The question screen opens at info.firstUnanswered for info.entryId.
                    findNavController().navigate(
                        R.id.action_survey_start_to_survey_question, SurveyQuestionFragmentArgs(
                            info.entryId,
                            info.firstUnanswered,
                            true
                        ).toBundle()
                    )
                }
            }
        )
    }

    /**
     * This keeps a reference to the fragment so it can resolve the URL string and start a VIEW
     * intent for it.
     */
    class PrivacyPolicyClickListener(private val fragment: StartSurveyFragment) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.survey_activity_privacy_policy_url))
                )
            )
        }
    }
}
