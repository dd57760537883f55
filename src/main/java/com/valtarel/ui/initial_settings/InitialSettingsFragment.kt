/*
 * Shows the initial settings preference screen from an XML resource and wires up its bottom
 * toolbar. The view binding is created in onViewStateRestored and cleared in onDestroyView, so it
 * is non-null only while a view exists. restoreSession in the same package relies on that binding
 * and on the activity-scoped AuthenticationViewModel exposed here.
 */
package com.valtarel.ui.initial_settings

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.binding.BottomControlsBinding
import com.valtarel.ui.login.AuthenticationViewModel
import com.lantalia.valtarel.nuffield.R
import com.google.android.material.transition.MaterialSharedAxis
import initialsettings.InitialSettingsClickListener
import initialsettings.SettingsFragmentBase

class InitialSettingsFragment() : SettingsFragmentBase() {

    /**
     * Scoped to the activity, so this fragment and ApaConsentFragment share one instance and its
     * saved state.
     */
    internal val viewModel: AuthenticationViewModel by activityViewModels()
    internal var binding: BottomControlsBinding? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setHasOptionsMenu(true)
        addPreferencesFromResource(R.xml.preferences_initial_settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All four transitions use the same axis. Forward is true when entering or exiting and
        // false when coming back.
        enterTransition = MaterialSharedAxis(0, true)
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        returnTransition = MaterialSharedAxis(0, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding = BottomControlsBinding.bind(requireView()).apply {
            toolbar.setTitle(getString(R.string.settings_activity_title))
            // Back and next get the same listener type, told apart only by the index 0 or 1.
            backButton.setOnClickListener(InitialSettingsClickListener(this@InitialSettingsFragment, 0))
            nextButton.setOnClickListener(InitialSettingsClickListener(this@InitialSettingsFragment, 1))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
