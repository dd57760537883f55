/*
 * Three tests send AlarmReceiver's intent or BOOT_COMPLETED and read the shadowed AlarmManager and
 * NotificationManager. Scheduled alarms are told apart by their PendingIntent request code: 1 for
 * the alarm sent with NOTIFICATION_ID 1, and 100 for the snooze. Each test's expectations on
 * rescheduling come from the EXTRA_HOURS in the saved intent.
 */
package com.valtarel.reminders

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.today.TodayTiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val server = StubServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = app.getSystemService(AlarmManager::class.java)
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @After
    fun stop() = server.stop()

    /** The due survey's reminder with its Snooze action and the next alarm; snooze cancels it, 9 minutes on. */
    @Test
    fun alarmRemindsOfWhatIsDueAndSchedulesTheNextOneSnoozeSchedulesNineMinutesOn() {
        TodayTiles(server).loginPatient()
        // until idles the main looper while it waits for the reminder.
        app.sendBroadcast(alarm())
        until { notifications.activeNotifications.isNotEmpty() }
        val reminder = notifications.activeNotifications.single().notification
        assertEquals("A survey is waiting for your answers today", reminder.extras.getCharSequence(Notification.EXTRA_TEXT))
        // The next alarm for the same time keeps request code 1 and hour 8.
        assertEquals(8, alarmExtras(1).getInt("EXTRA_HOURS"))

        // start is read before the snooze, so the trigger must fall 8 to 9 minutes after it,
        // inclusive: a start at 10:00:30 allows 10:08:30 to 10:09:30.
        val start = System.currentTimeMillis()
        reminder.actions.single { it.title == "Snooze" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.activeNotifications.isEmpty())
        // single fails unless exactly one scheduled alarm has request code 100.
        val snoozed = shadowOf(alarmManager).scheduledAlarms.single { shadowOf(it.operation).requestCode == 100 }
        assertTrue(snoozed.triggerAtTime - start in 8 * 60_000L..9 * 60_000L)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Reminder snoozed until "))
    }

    /** The reminder's other branch: with no session there is no reminder, and the alarm is still scheduled again. */
    @Test
    fun withoutSessionAlarmOnlySchedulesTheNextOne() {
        TodayTiles(server)
        app.sendBroadcast(alarm())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.activeNotifications.isEmpty())
        assertEquals(8, alarmExtras(1).getInt("EXTRA_HOURS"))
    }

    /** After a restart drops the alarms, BOOT_COMPLETED schedules the chosen reminder times again. */
    @Test
    fun bootRestoresTheChosenReminderAlarms() {
        TodayTiles(server)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putStringSet(app.getString(R.string.pref_remind_times_key), setOf("08:00", "20:00")).commit()
        until { shadowOf(alarmManager).scheduledAlarms.size == 2 }
        // Cancelling every scheduled alarm reproduces a restart that drops them, while the
        // preference keeps both times.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation) }

        // setPackage limits the boot broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // The stored strings 08:00 and 20:00 come back as hours 8 and 20, sorted because the set
        // has no order.
        assertEquals(listOf(8, 20), shadowOf(alarmManager).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent.getIntExtra("EXTRA_HOURS", -1) }.sorted())
    }

    private fun alarm() = Intent().setClassName(app, "com.valtarel.reminders.AlarmReceiver")
        .putExtra("NOTIFICATION_ID", 1).putExtra("EXTRA_HOURS", 8).putExtra("EXTRA_MINUTES", 0)

    /**
     * Finds the one alarm whose PendingIntent has request code id and returns its saved intent's
     * extras.
     */
    private fun alarmExtras(id: Int) = shadowOf(shadowOf(alarmManager).scheduledAlarms
        .single { shadowOf(it.operation).requestCode == id }.operation).savedIntent.extras!!

    /**
     * Idles the main looper and sleeps 50 ms per pass for up to 10 s of real time, then asserts
     * the condition once more.
     */
    private fun until(test: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!test() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(test())
    }
}
