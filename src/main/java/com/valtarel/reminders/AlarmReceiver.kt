/*
 * Reacts to a reminder alarm broadcast by posting a reminder with a snooze action and then
 * re-arming the alarm. A reminder is considered only when a session exists and the intent carries
 * a nonzero notification ID. In that case a background coroutine checks whether exercises are due
 * today or the survey repository is empty, and if either holds it posts the reminder. Whatever the
 * outcome, the same ID is then scheduled again at the hour and minute carried in the intent. The
 * snooze action sends the notification ID to SnoozeReceiver.
 */
package com.valtarel.reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.valtarel.ui.root.MainActivity
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.nuffield.R
import exercise.ExerciseRepository
import data.intake.IntakeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.reminders.AlarmReceiverBase
import reminders.ReminderManager

/**
 * Handles alarm broadcast intent and displays the reminder notification.
 */
class AlarmReceiver : AlarmReceiverBase() {

    @Inject
    lateinit var reminderManager: ReminderManager

    @Inject
    lateinit var exerciseRepository: ExerciseRepository

    @Inject
    lateinit var surveyRepository: IntakeRepository

    @Inject
    lateinit var session: SessionController

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // A missing extra yields defaultId, which suppresses the notification below but is still
        // passed to scheduleAlarm.
        val notificationId = intent.getIntExtra("NOTIFICATION_ID", defaultId)

        if (!session.isSessionMissing() && notificationId != defaultId) {
            // The repository queries run on the IO dispatcher, off the main thread that delivers
            // broadcasts.
            GlobalScope.launch(Dispatchers.IO) {
                val exercises: Boolean = exerciseRepository.getHasExercisesForToday()
                val surveys: Boolean = surveyRepository.isEmpty()
                if (exercises || surveys) {
                    // The survey text wins: with exercises true and surveys true the survey
                    // message shows, and with exercises true and surveys false the generic message
                    // shows.
                    val content = if (surveys) {
                        context.getString(R.string.reminder_notification_content_survey)
                    } else {
                        context.getString(R.string.reminder_notification_content)
                    }
                    displayNotification(context, notificationId, content)
                }
            }
        }

        // Schedule the alarm again with the times carried by the intent.
        val hours = intent.getIntExtra("EXTRA_HOURS", 0)
        val minutes = intent.getIntExtra("EXTRA_MINUTES", 0)
        val seconds = intent.getIntExtra("EXTRA_SECONDS", 0)
        // This runs even with no session or when nothing was shown, so the alarm keeps recurring.
        reminderManager.scheduleAlarm(notificationId, hours, minutes)
    }

    private fun displayNotification(context: Context, notificationId: Int, content: String) {
        val builder = NotificationCompat.Builder(context, "default")
            .apply {
                setContentTitle(context.getString(R.string.reminder_notification_title))
                setContentText(content)
                setSmallIcon(R.drawable.ic_notification)
                setAutoCancel(true)
                setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                // PRIORITY_MAX ranks these reminders above the push notifications, which use
                // PRIORITY_HIGH.
                setPriority(NotificationCompat.PRIORITY_MAX)

                // When the user clicks the notification, what Activity do we jump to?
                setContentIntent(TaskStackBuilder.create(context).run {
                    // Add the intent, which inflates the back stack
                    addNextIntentWithParentStack(Intent(context, MainActivity::class.java))
                    // Get the PendingIntent containing the entire back stack
                    getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                })

                // Adding the notification action to snooze.
                val snoozePendingIntent = Intent(context, SnoozeReceiver::class.java).run {
                    putExtra("NOTIFICATION_ID", notificationId)
                    // Using the notification ID as the request code keeps each reminder's snooze
                    // PendingIntent distinct, so FLAG_UPDATE_CURRENT cannot overwrite one
                    // reminder's extra with another's.
                    PendingIntent.getBroadcast(context, notificationId, this, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
                addAction(NotificationCompat.Action(R.drawable.ic_snooze, context.getString(R.string.reminder_notification_action_snooze), snoozePendingIntent))
            }
        // Posting under notificationId lets SnoozeReceiver cancel exactly this notification by the
        // same ID.
        NotificationManagerCompat.from(context)
            .notify(notificationId, builder.build())
    }

    companion object {
        /**
         * Zero marks an intent without a usable ID.
         */
        const val defaultId = 0
    }
}
