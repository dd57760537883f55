package app.di

import androidx.lifecycle.ProcessLifecycleOwner
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.valtarel.presence.patient.DevicePresenceInitializer
import com.valtarel.presence.patient.IntakePresenceController
import com.valtarel.presence.patient.ValtarelPresenceController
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
    private val appLifecycleFlow: AppLifecycleFlow,
    private val intakePresenceController: IntakePresenceController,
    private val valtarelPresenceController: ValtarelPresenceController,
) {
    /** Held here so the reminders' preference listener (weakly held by SharedPreferences) lives as long as the app. */
    private val scope = CoroutineScope(SupervisorJob())

    fun initializeApplicationSystems() {
        // The app's foreground state, which presence, calls and live updates follow.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleFlow)
        scope.launch { DevicePresenceInitializer(intakePresenceController).start() }
        scope.launch { DevicePresenceInitializer(valtarelPresenceController).start() }
        GlobalScope.launch {
            sessionController.initialize()
            brandConfigController.initialize()
            preferenceController.initialize()
            reminderManager.initialize(scope)
        }
    }
}
