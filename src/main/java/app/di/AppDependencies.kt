/*
 * Groups the app-wide controllers and repositories into one read-only holder, so they can be
 * passed around as a single constructor argument. It has no behaviour of its own. Note that
 * providerPresenceController is typed as DevicesRepository.
 */
package app.di

import app.devices.DevicesRepository
import com.valtarel.config.BrandConfigController
import com.valtarel.preferences.PreferenceController
import com.valtarel.presence.patient.IntakePresenceController
import com.valtarel.presence.patient.ValtarelPresenceController
import com.lantalia.valtarel.core.session.SessionController
import reminders.ReminderManager

class AppDependencies(
    val reminderManager: ReminderManager,
    val sessionController: SessionController,
    val preferenceController: PreferenceController,
    val brandConfigController: BrandConfigController,
    val providerPresenceController: DevicesRepository,
    val valtarelPresenceController: ValtarelPresenceController,
    val intakePresenceController: IntakePresenceController,
)
