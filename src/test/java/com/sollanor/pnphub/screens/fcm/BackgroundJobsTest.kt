package com.sollanor.pnphub.screens.fcm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.sollanor.pnphub.AppDriver
import com.sollanor.pnphub.screens.activities.LaunchActivity
import com.sollanor.pnphub.screens.activities.MainScreenActivity
import com.sollanor.pnphub.screens.fragments.stories.StoriesAlarmReceiver
import com.sollanor.pnphub.screens.fragments.stories.StoriesReminderScheduler
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Utils
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background jobs: a push, the reboot and the daily stories reminder, as the system delivers them. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    @get:Rule
    val app = AppDriver()

    private val manager get() = app.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)
    private val alarmManager get() = app.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarms get() = shadowOf(alarmManager)

    /** Delivers a push as the system does: the messaging event, message as extras, to the app's service. */
    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(app.context, HomeMessagingService::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(HomeMessagingService::class.java, intent).create().startCommand(0, 1).destroy()
    }

    /** Taps a notification: the system starts its content intent. */
    private fun tap(notification: Notification) = app.launch(shadowOf(notification.contentIntent).savedIntent)

    private fun broadcast(intent: Intent) {
        app.context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * B1: a push shows a notification with its title and text; tapping it opens the app on the tab
     * the push names. Signed out, the tap only opens the launch screen.
     */
    @Test
    fun pushNotificationOpensItsTab() {
        val rulesPush = arrayOf(
            "gcm.notification.title" to "Rules changed",
            "gcm.notification.body" to "Emma's rules were updated.",
            "notification_type" to "openRules",
        )
        app.signIn()
        push(*rulesPush)
        val shown = notifications.allNotifications.single()
        assertEquals("Rules changed", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Emma's rules were updated.", shown.extras.getString(Notification.EXTRA_TEXT))
        tap(shown)
        assertTrue(app.follow() is MainScreenActivity)
        app.waitForText("Emma Lee")
        assertTrue(notifications.allNotifications.isEmpty())

        Config.logout(app.context)
        push(*rulesPush)
        assertTrue(tap(notifications.allNotifications.single()) is LaunchActivity)
        app.waitForText("Get started")
        assertNotEquals(MainScreenActivity::class.java.name, app.startedIntent()?.component?.className)
    }

    /**
     * B2, B3: after a reboot the daily reminder is set again for 16:00; when it fires it posts the
     * reminder, whose tap opens the stories. Signed out, the alarm posts nothing.
     */
    @Test
    fun rebootRearmsTheReminderThatOpensStories() {
        app.signIn()
        app.waitForText("Emma")
        // Turned on earlier (the stories' reminder card); the reboot dropped its alarm.
        StoriesReminderScheduler().setDailyReminders(app.context)
        Utils.setStoriesNotification(true)
        alarmManager.cancel(alarms.scheduledAlarms.single().operation!!)

        broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(16, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }[Calendar.HOUR_OF_DAY])
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(StoriesAlarmReceiver::class.java.name, fired.component!!.className)

        broadcast(fired)
        val reminder = notifications.allNotifications.single()
        assertEquals("New stories are ready", reminder.extras.getString(Notification.EXTRA_TITLE))
        tap(reminder)
        app.waitForText("Story time")

        manager.cancelAll()
        Config.logout(app.context)
        Utils.setStoriesNotification(true)
        broadcast(fired)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
