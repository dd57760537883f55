/*
 * Builds a preference screen in code that holds one switch for the APA consent loaded at login,
 * and keeps the view model's stored consent flag in step with that switch. The flag is written
 * once when the switch is created and again on each change, so restoreSession reads the switch's
 * current state. The toolbar title comes from the same consent object, which must be non-null
 * before this fragment is shown.
 */
package com.valtarel.ui.login

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.preference.SwitchPreferenceCompat
import app.binding.BottomControlsBinding
import androidx.preference.Preference
import com.google.android.material.transition.MaterialSharedAxis
import formatting.TextFormatter
import ui.apaconsent.listeners.ApaConsentClickListener
import ui.apaconsent.listeners.ApaConsentFragmentBase

class ApaConsentFragment() : ApaConsentFragmentBase() {

    private val viewModel: AuthenticationViewModel by activityViewModels()
    private var binding: BottomControlsBinding? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Throws if neither login method has filled in apaConsent yet.
        val apaConsent = viewModel.apaConsent!!
        val context = preferenceManager.context

        // dynamically create preferences and attach to screen
        val preferenceScreen = preferenceManager.createPreferenceScreen(context)
            .apply {
                val toggleConsent = SwitchPreferenceCompat(context).apply {
                    title = apaConsent.label
                    summary = TextFormatter(7).format(apaConsent.description)
                    // Returning true lets the switch accept and show the new value.
                    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                        viewModel.setApaDap(newValue as Boolean)
                        true
                    }
                    // Seeds the saved flag from the switch's starting state, because the listener
                    // fires only on later changes.
                    viewModel.setApaDap(isChecked)
                }
                addPreference(toggleConsent)
            }
        this.preferenceScreen = preferenceScreen
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(0, true)
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        returnTransition = MaterialSharedAxis(0, false)
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding = BottomControlsBinding.bind(requireView()).apply {
            val apaConsent = viewModel.apaConsent!!

            toolbar.setTitle(apaConsent.title)
            // Both buttons share one listener type, told apart by the index 0 or 1.
            backButton.setOnClickListener(ApaConsentClickListener(this@ApaConsentFragment, 0))
            nextButton.setOnClickListener(ApaConsentClickListener(this@ApaConsentFragment, 1))
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
