package com.valtarel.push

import a0.k_2
import a0.o_2
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import com.google.gson.Gson
import com.valtarel.ui.root.MainActivity
import com.lantalia.valtarel.core.repository.AutoSyncManager
import com.lantalia.valtarel.nuffield.R
import app.binding.item.SharedHolder
import javax.inject.Inject
import push.FirebasePushServiceBase
import va.x_2

class FirebasePushService : FirebasePushServiceBase() {

    @Inject
    lateinit var controller: SharedHolder

    override fun onCreate() {
        super.onCreate()
        // Later callbacks read the service back from controller, so this must be set before any
        // message is handled.
        controller.service = this
    }

    override fun d(token: String) {
        // Nothing to do for this callback.
    }

    override fun c(remoteMessage: x_2) {
        // Both checks run for every message, so one payload can raise a message alert and a sync;
        // a message alert also requests a sync itself.
        if (remoteMessage.l()["type"] == "message_alert") {
            // body_loc_args arrives as a JSON array encoded inside a string value.
            val bodyLocArgs: Array<String> = Gson().fromJson(remoteMessage.l()["body_loc_args"], Array<String>::class.java)
            displayNewMessageAlert(bodyLocArgs)
        }

        // Only the key's presence matters; its value is never read.
        if (remoteMessage.l().containsKey("content-available")) {
            (controller.third as AutoSyncManager).requestSync()
            displayPrescriptionsUpdatedNotification(controller.service)
        }
    }

    private fun displayPrescriptionsUpdatedNotification(application: Service) {
        val builder = k_2(application, "default")
            .apply {
                e(application.getString(R.string.reminder_notification_title))
                d(application.getString(R.string.program_updated_notification_dialog_fragment_message))
                s.icon = R.drawable.ic_notification
                c(true)
                f(3)
                j = 1
                // Request code 0 with FLAG_UPDATE_CURRENT makes every tap intent here reuse one
                // PendingIntent.
                g = PendingIntent.getActivity(application, 0, Intent(application, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT)
            }
        // Both notification kinds post under ID 0, so each replaces whichever one is showing.
        o_2(application)
            .a(0, builder.a())
    }

    private fun displayNewMessageAlert(bodyLocArgs: Array<String>) {
        val application: Service = controller.service
        // An empty args array shows "Unknown" as the sender.
        val sender: String = bodyLocArgs.getOrNull(0) ?: "Unknown"
        val builder = k_2(application, "default")
            .apply {
                e(application.getString(R.string.new_message_alert_title))
                d(application.getString(R.string.new_message_alert_body, sender))
                s.icon = R.drawable.ic_notification
                c(true)
                f(3)
                j = 1
                g = PendingIntent.getActivity(application, 0, Intent(application, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT)
            }
        o_2(application).a(0, builder.a())

        // We also update data!
        (controller.third as AutoSyncManager).requestSync()
    }
}
