// Stand-in for the Zenvoto push SDK, which no registry serves (see README, "The push SDK stand-in"):
// only the members that the app calls, written from its calls.
package com.zenvoto.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.zenvoto.Zenvoto
import java.util.concurrent.atomic.AtomicInteger

object ZenvotoMessagingServiceUtils {
    /** The data key that marks a message as the SDK's: the notification JSON that the app reads. */
    const val KEY_NOTIFICATION = "u"

    /** Each message gets its own notification and open intent. */
    private val ids = AtomicInteger(System.currentTimeMillis().toInt())

    /**
     * Shows the SDK's push messages as notifications that open the app with the message data as the
     * [Zenvoto.EXTRA_PAYLOAD] extra. Returns false, and shows nothing, for any other message.
     */
    @SuppressLint("MissingPermission")
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey(KEY_NOTIFICATION)) return false
        val manager = NotificationManagerCompat.from(context)
        val channelId = data["channel_id"] ?: manager.notificationChannelsCompat.firstOrNull()?.id ?: ""
        val payload = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.putExtra(Zenvoto.EXTRA_PAYLOAD, payload)
        val id = ids.incrementAndGet()
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(remoteMessage.notification?.title ?: data["title"])
            .setContentText(remoteMessage.notification?.body ?: data["body"])
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_more)
            .setAutoCancel(true)
            .apply {
                if (launchIntent != null) {
                    setContentIntent(PendingIntent.getActivity(context, id, launchIntent, PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()
        if (manager.areNotificationsEnabled()) manager.notify(id, notification)
        Zenvoto.log("push message shown")
        return true
    }
}
