package com.sollanor.pnphub.screens.utils

import android.content.Context
import android.content.Intent
import com.sollanor.pnphub.screens.fragments.stories.StoriesReminderScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Alarms do not survive a reboot, so the daily stories reminder is set again after one. The
 * scheduler enables this receiver when the reminder is first set.
 */
@AndroidEntryPoint
class RebootReceiver : Hilt_RebootReceiver() {

    @Inject
    lateinit var reminderScheduler: StoriesReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // Injects reminderScheduler.
        super.onReceive(context, intent)
        // A reminder turned off since then stays off.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && Utils.isStoriesNotificationOn()) {
            reminderScheduler.setDailyReminders(context)
        }
    }
}
