package com.valtarel.ui.settings

import app.repository.DataRepository
import com.lantalia.valtarel.core.session.SessionController
import fragmentbase.BaseViewModel
import preferences.FlowPreferences

/**
 * Only holds its dependencies as public properties for callers to use.
 */
class SettingsViewModel(
    val programRepository: DataRepository,
    val flowSharedPreferences: FlowPreferences,
    val sessionController: SessionController
) : BaseViewModel()
