/*
 * Turns incoming Firebase data messages into local notifications and asks for a background data
 * sync. The injected PushServiceHolder is the shared hub: onCreate stores this service in it, and
 * the handlers later read it back as the Context for building notifications. The handlers also use
 * its autoSyncManager to request syncs. A message of type message_alert shows a new-message
 * notification naming the sender, and a message carrying a content-available key shows a
 * program-updated notification; one message can trigger both.
 */
package com.valtarel.push

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.valtarel.ui.root.MainActivity
import com.lantalia.valtarel.nuffield.R
import app.binding.item.PushServiceHolder
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import push.FirebasePushServiceBase

class FirebasePushService : FirebasePushServiceBase() {

    @Inject
    lateinit var controller: PushServiceHolder

    override fun onCreate() {
        super.onCreate()
        // This must run before any message is handled, since both notification paths read
        // controller.service as their Context.
        controller.service = this
    }

    override fun onNewToken(token: String) {
        // Nothing to do for this callback.
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data["type"] == "message_alert") {
            // body_loc_args holds a JSON array string, and its first element is taken as the
            // sender name.
            val bodyLocArgs: Array<String> = Gson().fromJson(remoteMessage.data["body_loc_args"], Array<String>::class.java)
            displayNewMessageAlert(bodyLocArgs)
        }

        // This is checked separately from the type test above, so a message that matches both
        // shows two notifications and requests two syncs.
        if (remoteMessage.data.containsKey("content-available")) {
            controller.autoSyncManager.requestSync()
            displayPrescriptionsUpdatedNotification(controller.service)
        }
    }

    private fun displayPrescriptionsUpdatedNotification(application: Service) {
        val builder = NotificationCompat.Builder(application, "default")
            .apply {
                setContentTitle(application.getString(R.string.reminder_notification_title))
                setContentText(application.getString(R.string.program_updated_notification_dialog_fragment_message))
                setSmallIcon(R.drawable.ic_notification)
                setAutoCancel(true)
                setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                // Request code 0 with FLAG_UPDATE_CURRENT means both notification kinds share one
                // PendingIntent that opens MainActivity.
                setContentIntent(PendingIntent.getActivity(application, 0, Intent(application, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
        // The message alert also posts under ID 0, so whichever notification is posted later
        // replaces the other.
        NotificationManagerCompat.from(application)
            .notify(0, builder.build())
    }

    private fun displayNewMessageAlert(bodyLocArgs: Array<String>) {
        val application: Service = controller.service
        // An empty array falls back to the literal sender name "Unknown".
        val sender: String = bodyLocArgs.getOrNull(0) ?: "Unknown"
        val builder = NotificationCompat.Builder(application, "default")
            .apply {
                setContentTitle(application.getString(R.string.new_message_alert_title))
                setContentText(application.getString(R.string.new_message_alert_body, sender))
                setSmallIcon(R.drawable.ic_notification)
                setAutoCancel(true)
                setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentIntent(PendingIntent.getActivity(application, 0, Intent(application, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
        NotificationManagerCompat.from(application).notify(0, builder.build())

        // We also update data!
        controller.autoSyncManager.requestSync()
    }
}
