package app.di

import app.devices.DevicesRepository
import app.preferences.PreferenceController
import app.reminders.ReminderScheduler
import com.valtarel.config.BrandConfigController
import com.valtarel.presence.patient.IntakePresenceController
import com.valtarel.presence.patient.ValtarelPresenceController
import com.lantalia.valtarel.core.session.SessionController

/**
 * Groups the app-wide scheduler, controllers and repositories into one object that is passed
 * around as a single value.
 */
class AppDependencies(
    val reminderManager: ReminderScheduler,
    val sessionController: SessionController,
    val preferenceController: PreferenceController,
    val brandConfigController: BrandConfigController,
    val providerPresenceController: DevicesRepository,
    val valtarelPresenceController: ValtarelPresenceController,
    val intakePresenceController: IntakePresenceController,
)
