package com.valtarel.ui.settings

import app.repository.DataRepository
import com.lantalia.valtarel.core.session.SessionController
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject

/**
 * Holds its dependencies as public properties for the screen, and gives the chosen reminder times.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    val programRepository: DataRepository,
    val flowSharedPreferences: FlowSharedPreferences,
    val sessionController: SessionController
) : BaseViewModel() {
    /** The chosen reminder times, sorted, on every change. */
    fun getReminderChanges() =
        ReminderChangesFlow(flowSharedPreferences.getStringSet("pref_remind_times").asFlow())
}
