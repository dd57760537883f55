/*
 * Shows the first-run terms screen as a preference list and enables the Next button only once
 * every acceptance switch is on. Each non-null config emission rebuilds the screen: when both the
 * raw and the localized config carry terms, it builds one switch and one show-terms row per
 * section plus disclaimer rows; otherwise it inflates an XML screen with a single switch. Each
 * switch has its own MutableStateFlow, and these are combined into one AND. A single collector,
 * held in collectJob, copies the result into acceptEnabled and onto the button.
 */
package com.valtarel.ui.terms

import app.intake2.ActionClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import com.valtarel.config.ConfigResponse
import brand.LocalizedResourceResolver
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.MaterialSharedAxis
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.binding.BottomControlsBinding
import com.valtarel.ui.login.AuthenticationViewModel
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.terms.HiltTermsFragment
import app.terms.LinkClickListener
import app.terms.PreferenceChangeListener
import app.terms.SectionTermsClickListener

class TermsFragment : HiltTermsFragment() {
    /**
     * Nullable emissions are ignored by the observer below, so the screen only changes when a real
     * config arrives.
     */
    @Inject
    lateinit var appConfig: Flow<ConfigResponse?>

    /**
     * This is the last value the combined switch check produced. It is re-applied to the Next
     * button when the view is rebuilt, so the button keeps that state until the flow emits again.
     */
    private var acceptEnabled: Boolean = false
    /**
     * Only one collector may write to the button. Each rebuild cancels the previous job before
     * starting a new one, so a stale screen's switches cannot override the current one.
     */
    private var collectJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter and exit use the forward direction, and reenter and return use the reverse one, so
        // the motion flips when navigating back.
        enterTransition = MaterialSharedAxis(DEFAULT_FLAG, true)
        exitTransition = MaterialSharedAxis(DEFAULT_FLAG, true)
        reenterTransition = MaterialSharedAxis(DEFAULT_FLAG, false)
        returnTransition = MaterialSharedAxis(DEFAULT_FLAG, false)
    }

    /**
     * This view model is scoped to the activity, so its sign-out work outlives this fragment.
     */
    val authViewModel: AuthenticationViewModel by activityViewModels()

    /**
     * All view setup runs here, so it repeats each time the fragment's view is recreated.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val binding = BottomControlsBinding.bind(requireView())
        binding.toolbar.title = getString(R.string.first_run_disclaimer_main_activity_title)
        // The on-screen back control is hidden, and back is handled only by the dispatcher
        // callback below.
        binding.backButton.visibility = View.INVISIBLE
        binding.nextButton.setOnClickListener(ActionClickListener(this))

        // This restores the last computed state before any config emission arrives; on the first
        // show it is false.
        binding.nextButton.isEnabled = acceptEnabled

        // Bound to this fragment's view lifecycle. Back clears the stored authentication before
        // navigating, so leaving here does not keep the user signed in.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Sign-out runs in the view model's scope rather than the view's scope, so the pop on
            // the next line does not cancel it.
            authViewModel.viewModelScope.launch { authViewModel.manager.signOut() }
            findNavController().popBackStack()
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each
        // emission replaces the whole preference screen.
        appConfig.asLiveData(lifecycleScope.coroutineContext).observe(viewLifecycleOwner, Observer { config ->
            if (config != null) {
                // The resolver may return null, and in that case the XML fallback branch is used.
                val localizedConfig = LocalizedResourceResolver.resolve(config.config, context)
                if (config.config.terms != null && localizedConfig?.terms != null) {
                    preferenceManager.preferenceScreen?.removeAll()
                    val preferenceScreen = preferenceManager.createPreferenceScreen(preferenceManager.context)
                    // This list gets one flow per section switch, and the combine below reads them
                    // in the same order.
                    val preferenceList = mutableListOf<Flow<Boolean>>()
                    val category = PreferenceCategory(preferenceManager.context).apply {
                        title =
                            context.getString(R.string.first_run_disclaimer_terms_of_service_category_title)
                    }
                    preferenceScreen.addPreference(category)

                    // Nothing more is added when the localized terms have no sections
                    localizedConfig.terms?.sections?.let { sections ->
                        sections.forEach { section ->
                            val acceptPreference: Preference = SwitchPreferenceCompat(preferenceManager.context)
                            acceptPreference.setViewId(R.id.terms_tos_switch)
                            acceptPreference.title = section.acceptTermsText
                            // Every section switch starts unaccepted here, whatever was stored
                            // before.
                            val acceptChanged = MutableStateFlow(false)
                            acceptPreference.onPreferenceChangeListener = PreferenceChangeListener(acceptChanged, 0)
                            preferenceList.add(acceptChanged)
                            val showTermsPreference = Preference(preferenceManager.context)
                            showTermsPreference.setViewId(R.id.terms_tos_field)
                            showTermsPreference.summary = section.showTermsText
                            showTermsPreference.onPreferenceClickListener =
                                SectionTermsClickListener(section, this)
                            // Each section adds its switch first, then the row that opens that
                            // section's terms.
                            category.addPreference(acceptPreference)
                            category.addPreference(showTermsPreference)
                        }

                        //add Disclaimer
                        Preference(preferenceManager.context).apply {
                            layoutResource = R.layout.view_terms_privacy_policy_disclaimer
                            setViewId(R.id.terms_policy_field)
                            category.addPreference(this)
                            onPreferenceClickListener = LinkClickListener(this@TermsFragment, 0)
                        }

                        // Empty or missing disclaimer text adds no row.
                        localizedConfig.terms?.disclaimerText?.takeIf { it.isNotEmpty() }?.let { disclaimerText ->
                            Preference(preferenceManager.context).apply {
                                summary = disclaimerText
                                category.addPreference(this)
                            }
                        }

                        // Accept is enabled only when every terms switch is on
                        val acceptEnabledFlow = combine(preferenceList) { newTerms ->
                            try {
                                // For example, switches [true, false, true] reduce to false, and
                                // [true, true] reduce to true. reduce throws on an empty array,
                                // and the catch turns that into false.
                                newTerms.reduce { acc, b -> acc && b }
                            } catch (e: Exception) {
                                false
                            }
                        }
                        collectJob?.cancel()
                        collectJob = acceptEnabledFlow
                            .onEach {
                                acceptEnabled = it
                                binding.nextButton.isEnabled = it
                            }
                            .launchIn(viewLifecycleOwner.lifecycleScope)

                        // The new screen is installed only after all rows exist, and only when
                        // sections were present.
                        setPreferenceScreen(preferenceScreen)
                    }
                } else {
                    config.config.terms
                    // The fallback replaces any earlier screen with the XML layout, whose rows are
                    // looked up by key.
                    preferenceManager.preferenceScreen?.removeAll()
                    addPreferencesFromResource(R.xml.first_run_main_preferences)
                    val preferenceList = mutableListOf<Flow<Boolean>>()
                    findPreference<Preference>(getString(R.string.pref_terms_of_service_key))?.apply {
                        onPreferenceClickListener = LinkClickListener(this@TermsFragment, 1)
                        setViewId(R.id.terms_tos_field)
                    }

                    findPreference<Preference>(getString(R.string.pref_terms_privacy_key))?.apply {
                        setViewId(R.id.terms_policy_field)
                        onPreferenceClickListener = LinkClickListener(this@TermsFragment, 2)
                    }
                    val switchPreferenceCompat =
                        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_tos_agreed_key))
                    // Unlike the section switches, this flow starts from the switch's current
                    // checked state, so an already-checked switch enables Next at once.
                    val acceptChanged = MutableStateFlow(switchPreferenceCompat?.isChecked ?: false)
                    val changeListener = PreferenceChangeListener(acceptChanged, 1)
                    switchPreferenceCompat?.onPreferenceChangeListener = changeListener
                    switchPreferenceCompat?.setViewId(R.id.terms_tos_switch)
                    preferenceList.add(acceptChanged)

                    // With a single flow, the result is simply that switch's value.
                    val acceptEnabledFlow = combine(preferenceList) { newTerms ->
                        try {
                            newTerms.reduce { acc, b -> acc && b }
                        } catch (e: Exception) {
                            false
                        }
                    }
                    collectJob?.cancel()
                    collectJob = acceptEnabledFlow
                        .onEach {
                            acceptEnabled = it
                            binding.nextButton.isEnabled = it
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)

                }
            }
        })
    }

    /**
     * This is empty because the screen is built from the config in onViewStateRestored instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    companion object {
        /**
         * This value is passed as the axis argument to every MaterialSharedAxis transition.
         */
        const val DEFAULT_FLAG = 0
    }
}
