package com.valtarel.reminders

import android.content.Context
import android.content.Intent
import app.reminders.AutoAlarmRestarterBase
import javax.inject.Inject
import reminders.ReminderManager

/**
 * Restores the reminder alarms, which the system drops on a restart and on an update of the app.
 */
class AutoAlarmRestarter : AutoAlarmRestarterBase() {

    @Inject
    lateinit var reminderManager: ReminderManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        reminderManager.rescheduleAll()
    }
}
