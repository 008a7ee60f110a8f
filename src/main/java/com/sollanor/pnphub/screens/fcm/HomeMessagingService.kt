package com.sollanor.pnphub.screens.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.activities.LaunchActivity
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Params
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows each push as a notification. Tapping it opens the launch screen with the push's type and
 * data, which picks the home tab (or drops the push when signed out).
 */
@AndroidEntryPoint
class HomeMessagingService : Hilt_HomeMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        Logger.d("HomeMessagingService", "onMessageReceived :: $data")
        // A notification push carries its texts in the notification part, a data push in its data.
        val title = message.notification?.title ?: data["title"]
        val body = message.notification?.body ?: data["body"]
        sendNotification(title, body, data[Params.NOTIFICATION_TYPE], data[Params.NOTIFICATION_DATA])
    }

    private fun sendNotification(title: String?, body: String?, type: String?, notificationData: String?) {
        val intent = Intent(this, LaunchActivity::class.java).apply {
            putExtra(Params.NOTIFICATION_TYPE, type)
            putExtra(Params.NOTIFICATION_DATA, notificationData)
            putExtra(Params.NOTIFICATION_RECEIVED, true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Each push gets its own id and request code, so a later push neither replaces this
        // notification nor the extras of its intent.
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = getString(R.string.notification_channel_id)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A push can arrive before the home screen has ever created the channel.
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, getString(R.string.home), NotificationManager.IMPORTANCE_DEFAULT)
        )
        notificationManager.notify(notificationId, builder.build())
    }
}
