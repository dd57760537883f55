/*
 * Presents the intake disclaimer screen, where the user ticks agreement toggles before starting an
 * intake. When its view state is restored, an already authenticated session skips the screen and
 * jumps to a saved intake step or to the intake start. Each toggle writes its flag into the view
 * model and then calls updateContinueState, and the resulting continueEnabled value drives the
 * continue button. Pressing continue creates a session and navigates to the intake start only if
 * that succeeds, removing this flow from the back stack.
 */
package com.valtarel.ui.autointake.fragments.disclaimer

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import brand.LocalizedResourceResolver
import com.valtarel.config.ConfigResponse
import app.ui.intake.HiltIntakeFragment
import com.lantalia.valtarel.core.util.checkedChanges
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.lantalia.valtarel.nuffield.databinding.RfFragmentIntakeDisclaimerBinding
import formatting.TextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import android.text.style.URLSpan
import com.google.android.material.transition.MaterialFadeThrough
import java.net.UnknownHostException
import java.io.IOException
import javax.inject.Inject

/**
 * Shows the intake disclaimers; the continue button follows the enabled state exposed by the view model.
 */
class IntakeDisclaimerFragment : HiltIntakeFragment() {

    private val viewModel: IntakeDisclaimerViewModel by viewModels()

    private var _binding: RfFragmentIntakeDisclaimerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appConfig: Flow<ConfigResponse>

    /**
     * Navigates to app_root while popping any existing app_root entry inclusively, so back leads
     * to a single fresh root instead of this screen.
     */
    override fun handleBack() {
        findNavController().navigate(
            R.id.app_root,
            null,
            NavOptions.Builder().setPopUpTo(R.id.app_root, true).build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RfFragmentIntakeDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        uiScope().launch {
            // Only resume an intake when a session has already been started
            if (!viewModel.session.isAuthenticated()) return@launch
            // A saved intake resumes at its own step; with none, the flow starts at the intake
            // model screen.
            val intake = viewModel.loadIntake()
            if (intake != null) {
                navigateToIntakeStep(intake)
            } else {
                findNavController().navigate(R.id.intake_model)
            }
        }

        // The logo changes only when the config resolves to a logo image; a null response or a
        // missing logo leaves the current image as it is.
        appConfig.asLiveData(lifecycleScope.coroutineContext).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                LocalizedResourceResolver.resolve(response.config, requireContext())?.images?.logo?.let {
                    Picasso.get().load(
                        it.image
                    ).into(binding.logo)
                }
            }
        }
        viewModel.continueEnabled.observe(viewLifecycleOwner) {
            // Null values are skipped, so the button keeps its last state.
            if (it != null) {
                binding.continueButton.isEnabled = it
            }
        }

        // Every toggle follows the same pattern: store the checked flag on the view model, then
        // recompute continueEnabled.
        launchFlow(binding.age.toggle.checkedChanges { checked ->
            viewModel.termsAccepted = checked
            viewModel.updateContinueState()
        })
        launchFlow(binding.emergency.toggle.checkedChanges { checked ->
            viewModel.privacyAccepted = checked
            viewModel.updateContinueState()
        })
        if (viewModel.settings.enableDefaultConsentOverride) binding.terms.text = TextFormatter(7).format(viewModel.settings.overrideDefaultConsent)
        else binding.terms.text = (
            SpannableStringBuilder(getString(R.string.disclaimer_activity_agree_to_tos)).apply {
                // The span runs from 0 to length, so the whole agreement sentence is one link;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the
                // link.
                setSpan(
                    URLSpan(
                        getString(R.string.disclaimer_activity_terms_of_service_url)
                    ), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        )

        launchFlow(binding.terms.toggle.checkedChanges { checked ->
            viewModel.safetyAccepted = checked
            viewModel.updateContinueState()
        })

        binding.consent.apply {
            if (viewModel.settings.showConsent) {
                visibility = View.VISIBLE
                text = TextFormatter(7).format(viewModel.settings.consentText)
            } else {
                // GONE takes no layout space; the toggle listener below is still attached.
                visibility = View.GONE
            }
        }

        launchFlow(binding.consent.toggle.checkedChanges { checked ->
            viewModel.consentGiven = checked
            viewModel.updateContinueState()
        })

        launchFlow(binding.continueButton.clicks {
            uiScope().launch {
                try {
                    // Navigation runs only after createSession returns; popUpTo ai_root inclusive
                    // removes the disclaimer flow, so back does not return here.
                    viewModel.session.createSession()
                    findNavController().navigate(
                        R.id.intake_model,
                        null,
                        navOptions { popUpTo(R.id.ai_root) { inclusive = true } }
                    )
                } catch (e: HttpException) {
                    // Server errors leave the user on this screen
                } catch (e: IOException) {
                    // IOException covers connection failures such as UnknownHostException; other
                    // exception types are not caught here.
                    Toast.makeText(
                        context,
                        R.string.error_no_connection,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
    }
}
