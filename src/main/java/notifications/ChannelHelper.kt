package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Registers the app's notification channels with the system. */
class ChannelHelper(private val context: Context) {
    fun createChannel(channel: NotificationChannel) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
