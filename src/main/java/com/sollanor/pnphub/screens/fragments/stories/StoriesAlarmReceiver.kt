/*
 * Handles the daily reminder broadcast by posting a notification that opens the main screen.
 * onReceive first checks that the stored token is non-empty and that stories notifications are
 * enabled. Only then does it call sendNotification. That method builds the tap intent, reads the
 * reminder title and text from Utils, registers the channel and posts the notification.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.MainScreenActivity
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils

class StoriesAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d("StoriesAlarmReceiver", "onReceive StoriesAlarmReceiver")
        context?.let {
            val isValidLogin = Utils.getToken().isNotEmpty()
            val isNotificationOn = Utils.isStoriesNotificationOn()

            // Nothing is shown when the token is empty or the setting is off, and a null context
            // skips the checks entirely.
            if (isValidLogin && isNotificationOn) {
                sendNotification(it)
            }
        }
    }

    private fun sendNotification(context: Context) {
        val intent = Intent(context, MainScreenActivity::class.java).apply {
            putExtra("loginmode", 14)
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // The immutable flag keeps the extras above fixed once the intent is handed to the system.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val smallIcon: Int = R.drawable.notification

        val reminderTitle = Utils.getStoriesReminderTitle()
        val reminderDescription = Utils.getStoriesReminderDescription()
        val channelId = context.getString(R.string.notification_channel_id)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mNotifyBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(reminderTitle)
            .setContentText(reminderDescription)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            channelId,
            context.getString(R.string.home), NotificationManager.IMPORTANCE_DEFAULT
        )

        // The channel is created before every notify, and calling this again with the same id does
        // not add a second channel.
        mNotificationManager.createNotificationChannel(notificationChannel)

        // Using notification id 0 every time makes a new reminder replace one still on screen
        // instead of stacking.
        mNotificationManager.notify(0, mNotifyBuilder.build())
    }
}
