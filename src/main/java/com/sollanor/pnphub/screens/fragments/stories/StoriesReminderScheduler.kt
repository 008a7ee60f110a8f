/*
 * Schedules and cancels a daily broadcast to StoriesAlarmReceiver. setDailyReminders enables the
 * reboot and alarm receivers, then registers a repeating wake-up alarm near ALARM_TRIGGER_HOUR.
 * cancelDailyReminders cancels the matching PendingIntent. Both methods depend on getAlarmIntent
 * building an equal PendingIntent, with the same receiver and request code, so that the cancel
 * matches the alarm that was scheduled.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.sollanor.pnphub.screens.utils.RebootReceiver
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoriesReminderScheduler @Inject constructor() {

    /**
     * DONT_KILL_APP enables the receivers without stopping the running process when the component
     * state changes.
     */
    fun setDailyReminders(context: Context) {
        // Enable a receiver
        ComponentName(context, RebootReceiver::class.java).also { receiver ->
            context.packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        ComponentName(context, StoriesAlarmReceiver::class.java).also { receiver ->
            context.packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        val manager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pending = getAlarmIntent(context)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Only the hour changes, so a call at 09:25 targets 16:25 today. If that time has already
        // passed, the first trigger moves to the same time on the next day.
        calendar[Calendar.HOUR_OF_DAY] = ALARM_TRIGGER_HOUR
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // With inexact repeating, the system may shift delivery to batch alarms, so the reminder
        // can arrive somewhat after the target time. RTC_WAKEUP wakes the device to deliver it.
        manager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pending
        )
    }

    /**
     * Only the PendingIntent is cancelled here, and the receivers enabled by setDailyReminders
     * stay enabled.
     */
    fun cancelDailyReminders(context: Context) {
        val alarmIntent = getAlarmIntent(context)
        alarmIntent.cancel()
    }


    private fun getAlarmIntent(context: Context): PendingIntent {
        val intent = Intent(context, StoriesAlarmReceiver::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getBroadcast(
            context,
            ALARM_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * If this value changes, a later cancel no longer matches an alarm already scheduled under
         * the old code.
         */
        const val ALARM_REQUEST_CODE: Int = 0
        const val ALARM_TRIGGER_HOUR: Int = 16
    }
}
