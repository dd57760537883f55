/*
 * Handles the snooze action from a reminder notification, and does nothing outside a login. For a
 * logged-in user it dismisses the notification whose ID the intent carries. It then schedules an
 * alarm nine minutes from now under a derived ID and shows a toast with the new time.
 */
package com.valtarel.reminders

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.nuffield.R
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.base.BaseDateTime
import reminders.ReminderManager
import app.reminders.SnoozeReceiverBase
import java.util.Date

/**
 * Handles notification action click by rescheduling the reminder.
 */
class SnoozeReceiver : SnoozeReceiverBase() {

    @Inject
    lateinit var session: SessionController

    @Inject
    lateinit var reminderManager: ReminderManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (session.isLoggedIn()) {
            val notificationManager = NotificationManagerCompat.from(context)
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", 0)
            // The null tag matches how AlarmReceiver posted the notification, by ID only.
            notificationManager.cancel(null, notificationId)

            DateTime().run {
                // For example, snoozing at 14:55 gives 15:04; only the hour and minute reach
                // scheduleAlarm, so the seconds are dropped.
                val chosenMoment: BaseDateTime = plusMinutes(9)
                val millisSinceEpoch = chosenMoment.millis

                // Snoozed reminders are scheduled under the notification ID multiplied by 100.
                reminderManager.scheduleAlarm(notificationId * 100,
                    chosenMoment.hourOfDay,
                    chosenMoment.minuteOfHour)

                val message = context.getString(R.string.reminder_notification_snooze_message).run {
                    val date = Date(millisSinceEpoch)
                    // The string resource is a format pattern that is filled with the snooze time
                    // as a Date.
                    String.format(this, date)
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
