package com.miralio.sendbird.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.sendbird.android.push.SendbirdPushHandler
import com.sendbird.uikit.activities.ChannelActivity
import org.json.JSONObject

/**
 * The app's chat push handler: each chat message pushed to the device becomes a notification that opens
 * its channel. The push data holds the text under "message" and the chat details (channel, sender) as
 * JSON under "sendbird". The settings screen's switches turn them off or silent.
 */
class MyFirebaseMessagingService : SendbirdPushHandler() {

    override fun onMessageReceived(context: Context, data: Map<String, String>) {
        val payload = data["sendbird"]?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
        val channel = payload.optJSONObject("channel")
        val channelUrl = channel?.optString("channel_url").orEmpty()
        val settings = context.getSharedPreferences("MiraLio_Settings", Context.MODE_PRIVATE)
        if (channelUrl.isEmpty() || !settings.getBoolean("notifications", true)) return
        val title = channel?.optString("name")?.takeIf { it.isNotEmpty() }
            ?: payload.optJSONObject("sender")?.optString("name").orEmpty()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NOTIFICATION_CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val openChannel = PendingIntent.getActivity(
            context, channelUrl.hashCode(), ChannelActivity.newIntent(context, channelUrl),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(data["message"])
            .setAutoCancel(true)
            .setSilent(!settings.getBoolean("notificationSound", true))
            .setContentIntent(openChannel)
            .build()
        manager.notify(channelUrl.hashCode(), notification)
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "sendbird_chat"
    }
}
