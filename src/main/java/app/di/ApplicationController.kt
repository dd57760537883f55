package app.di

import com.lantalia.valtarel.core.session.SessionController
import com.valtarel.config.BrandConfigController
import com.valtarel.preferences.PreferenceController
import com.valtarel.reminders.initialize
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import reminders.ReminderManager

/** Starts the app-wide systems once, when the application is created. */
@Singleton
class ApplicationController @Inject constructor(
    private val sessionController: SessionController,
    private val brandConfigController: BrandConfigController,
    private val preferenceController: PreferenceController,
    private val reminderManager: ReminderManager,
) {
    /** Held here so the reminders' preference listener (weakly held by SharedPreferences) lives as long as the app. */
    private val scope = CoroutineScope(SupervisorJob())

    fun initializeApplicationSystems() {
        GlobalScope.launch {
            sessionController.initialize()
            brandConfigController.initialize()
            preferenceController.initialize()
            reminderManager.initialize(scope)
        }
    }
}
