/*
 * Shows a settings screen whose rows are rebuilt from two combined live data sources: the program
 * repository's devices and the reminder changes. In onViewStateRestored the toolbar is set up and
 * the enter transition is postponed. An observer then inflates the preference XML once and
 * refreshes the program rows, the reminder summary, the version summary and the sign-out handler,
 * and only after that starts the transition. Bus events for the settings item scroll the list back
 * to the top, and the help menu item opens either an external URL or the in-app help destination.
 */
package com.valtarel.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import hilt.settings.HiltSettingsFragment
import app.binding.BottomControlsBinding
import com.lantalia.valtarel.nuffield.R
import events.ResultsEvent
import bus.EventBus
import org.joda.time.format.DateTimeFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import com.google.android.material.transition.MaterialFadeThrough
import app.util.Utils2

class SettingsFragment : HiltSettingsFragment() {

    /**
     * activityViewModels shares this view model with the host activity, so its state outlives
     * recreation of this fragment.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    private val dateFormat = DateTimeFormat.forPattern("dd.MM.yyyy")
    private val dateTimeFormat = DateTimeFormat.forPattern("HH:mm, dd.MM.yyyy")

    @Inject
    lateinit var bus: EventBus
    /**
     * Keeps the XML from being inflated more than once per fragment instance, since the observer
     * runs on every emission.
     */
    private var preferencesInflated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply {
            duration = 400
        }
        exitTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
    }

    /**
     * Left empty because the preference hierarchy is inflated later, inside the observer, once
     * data is present.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.rf_menu_settings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_help -> {
            // A non-empty configured help URL is opened with ACTION_VIEW, which hands it to
            // another app; otherwise the in-app help graph is used.
            if (resources.getString(R.string.custom_help_url).isNotEmpty()) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(resources.getString(R.string.custom_help_url))
                    )
                )
            } else {
                findNavController().navigate(R.id.help_root, null, null, null)
            }
            true
        }

        else -> false
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The toolbar inflates the same menu and routes its clicks to onOptionsItemSelected, so
        // both menu paths share one handler.
        setHasOptionsMenu(true)
        val bottomControls = BottomControlsBinding.bind(requireView())
        bottomControls.apply {
            toolbar.title = getString(R.string.settings_activity_title)

            toolbar.inflateMenu(R.menu.rf_menu_settings)
            toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
            controlsLayout.isVisible = false
        }
        // Stays postponed until the observer reaches startPostponedEnterTransition, which happens
        // only for a non-null combined value.
        postponeEnterTransition()
        val programs = viewModel.toLiveData(viewModel.programRepository.devices)


        val remindTimeLiveData = viewModel.toLiveData(viewModel.getReminderChanges())
        val mainLiveData = Utils2.combineLiveData(programs, remindTimeLiveData)
        mainLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            if (!preferencesInflated) {
                setPreferencesFromResource(R.xml.settings_preferences, null)
                preferencesInflated = true
            }
            val (pr, remindTimes) = it
            findPreference<PreferenceCategory>("pref_program_category_key")
                ?.also {
                    // Clears the category first so that repeated emissions replace the rows
                    // instead of adding duplicates.
                    it.removeAll()
                    it.addPreference(Preference(preferenceManager.context).also {
                        it.title = getString(R.string.settings_activity_access_code)
                        // The access code is taken from the first program only; for an empty list
                        // the summary is null.
                        it.summary = pr.firstOrNull()?.accessCode
                    })
                    for (p in pr) {
                        it.addPreference(Preference(preferenceManager.context).also {
                            it.title = p.title
                            it.summary =
                                "End date: " + dateFormat.print(p.endDate) + "\n" + "Last sync: " + dateTimeFormat.print(
                                    p.downloadedAt)
                        })
                    }

                }

            findPreference<MultiSelectListPreference>(getString(R.string.pref_remind_times_key))
                ?.summary = remindTimes.reduceOrNull { a, b -> if (a.isEmpty()) b else "$a, $b" } ?: ""
            findPreference<Preference>(getString(R.string.pref_version_name_key))?.summary =
                "3.5.3"
            // The listener is reassigned on each emission, replacing the previous one.
            findPreference<Preference>(getString(R.string.pref_sign_out_key))?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    scope.launch {
                        try {
                            viewModel.sessionController.signOut()
                            // popUpTo app_root inclusive clears the back stack, so Back cannot
                            // return to settings after sign-out.
                            findNavController()
                                .navigate(R.id.app_root,
                                    null,
                                    NavOptions.Builder().setPopUpTo(R.id.app_root, true).build(),
                                    null)
                        }catch (e: Exception) {
                            // A failure in signOut or in navigation is only logged, and the user
                            // remains on this screen.
                            Logger2.error(e)
                        }
                    }

                    // Returning true marks the click as handled.
                    true
                }

            startPostponedEnterTransition()
        })

        // Scrolls the preference list back to the top on a settings navigation event.
        bus.events
            .filterIsInstance<ResultsEvent>()
            .filter {
                it.itemId == R.id.settings
            }
            .onEach {
                preferenceScreen?.also {
                    // preferenceScreen is null until the first inflation, and scrolling is skipped
                    // when the screen has no rows.
                    if (it.preferenceCount > 0) {
                        listView.scrollToPosition(0)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
