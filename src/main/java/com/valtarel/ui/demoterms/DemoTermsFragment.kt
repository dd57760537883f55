/*
 * Shows the demo terms preference screen and keeps its Next button enabled only while the
 * terms-agreed switch is on. The switch's change listener writes continueEnabled, and
 * ButtonEnabledObserver copies that value onto the bottom controls' next button. Once the view
 * state is restored, the flag is seeded from the switch's saved state before the observer is
 * attached. Next accepts the demo terms and then resets navigation to app_root. Back starts a
 * sign-out and pops this screen.
 */
package com.valtarel.ui.demoterms

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.Preference
import com.google.android.material.transition.MaterialSharedAxis
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.login.AuthenticationViewModel
import app.binding.BottomControlsBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.valtarel.config.ConfigResponse

class DemoTermsFragment : PreferenceFragmentCompat() {
    lateinit var demoTermsFlow: Flow<ConfigResponse>
    private val authViewModel: AuthenticationViewModel by activityViewModels()

    /**
     * Written by the switch listener and in onViewStateRestored; the button reads it only through
     * ButtonEnabledObserver.
     */
    val continueEnabled = MutableLiveData(false)

    class ButtonEnabledObserver constructor(private val binding: BottomControlsBinding) :
        Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            if (it != null) {
                binding.nextButton.isEnabled = it
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.first_run_demo_preferences, rootKey)
        val pref =
            preferenceScreen?.findPreference<SwitchPreferenceCompat>(getString(R.string.pref_tos_agreed_key))
        // Returning true lets the preference persist the new checked state as well as updating
        // continueEnabled.
        pref?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            continueEnabled.value = newValue as Boolean
            true
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Axis 0 is MaterialSharedAxis.X; enter and exit move forward, while reenter and return
        // move backward.
        enterTransition = MaterialSharedAxis(NO_FLAGS, true)
        exitTransition = MaterialSharedAxis(NO_FLAGS, true)
        reenterTransition = MaterialSharedAxis(NO_FLAGS, false)
        returnTransition = MaterialSharedAxis(NO_FLAGS, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Binds to the fragment's root view, so the preference layout must include the bottom
        // controls views.
        val binding = BottomControlsBinding.bind(requireView())

        binding.toolbar.setTitle(getString(R.string.first_run_demo_disclaimer_activity_title))
        binding.backButton.visibility = View.INVISIBLE
        binding.nextButton.setOnClickListener {
            lifecycleScope.launch { clearSessionAndNavigate() }
        }
        // A restored switch does not fire its change listener, so the flag is read from its
        // current checked state here.
        continueEnabled.value =
            findPreference<SwitchPreferenceCompat>(getString(R.string.pref_tos_agreed_key))?.isChecked ?: false
        // Set directly so the button is correct before the observer's first delivery.
        binding.nextButton.isEnabled = continueEnabled.value ?: false
        continueEnabled.observe(viewLifecycleOwner, ButtonEnabledObserver(binding))
        // intercept back button press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            authViewModel.viewModelScope.launch { authViewModel.manager.signOut() }
            findNavController().popBackStack()
        }
    }

    private suspend fun clearSessionAndNavigate() {
        authViewModel.manager.acceptTermsDemo()
        // Runs only after acceptTermsDemo returns; popUpTo app_root inclusive clears app_root and
        // everything above it, so Back cannot return to this screen.
        findNavController().navigate(R.id.app_root, null, navOptions {
            popUpTo(R.id.app_root) { inclusive = true }
        })
    }
}
