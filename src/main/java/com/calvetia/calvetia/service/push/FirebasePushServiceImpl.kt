/*
 * Receives Firebase Cloud Messaging callbacks and passes every incoming message and every token
 * refresh to Airship. For messages that carry a notification block, it also posts a local
 * notification. onMessageReceived hands off to showNotification, which builds the notification
 * from the message title and body. When the data map names a picture_url, showNotification
 * downloads that image as an expanded picture. On Android O and later it registers the channel,
 * then posts the result.
 */
package com.calvetia.calvetia.service.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import java.io.IOException
import java.net.URL

class FirebasePushServiceImpl : FirebaseMessagingService(), FirebasePushService {

    /**
     * The message is handed to Airship before any local handling, so that runs even when no
     * notification block is present.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
        val notification = remoteMessage.notification
        val data = remoteMessage.data
        // The title is read with a safe call, so a data-only message logs the text "null" here.
        logDebug("OnMessageReceived " + notification?.title, TAG)
        // Data-only messages end after the Airship step, without a local notification.
        if (notification != null) {
            showNotification(notification, data)
        }
    }

    /**
     * Each refreshed token is passed on to Airship with the application context.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        AirshipFirebaseIntegration.processNewToken(applicationContext)
    }

    private fun showNotification(notification: RemoteMessage.Notification, payload: Map<String, String>) {
        // The builder and the channel created below share this id. On Android O and later a
        // notification appears only if its channel id matches a registered channel.
        val CHANNEL_ID = "channel_id"
        val icon = BitmapFactory.decodeResource(resources, 2131689473)
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Tapping the notification opens MainActivity. CLEAR_TOP brings an existing instance
        // forward by clearing the activities above it. FLAG_ONE_SHOT lets the pending intent fire
        // only once. Request code 0 is the same for every notification.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(soundUri).setContentIntent(pendingIntent)
            .setContentInfo(notification.title)
            .setLargeIcon(icon)
            .setColor(Color.RED)
            .setLights(Color.RED, 1000, 300)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setSmallIcon(2131689473)
        // MalformedURLException is an IOException, so both a malformed URL and a failed download
        // land in the catch. The notification is then posted without the big picture style.
        try {
            val picture_url = payload.get("picture_url")
            // Both a missing key and an empty value skip the download.
            if (picture_url != null && "" != picture_url) {
                val url = URL(picture_url)
                val bigPicture = BitmapFactory.decodeStream(url.openConnection().inputStream)
                // The body doubles as the summary text shown beneath the expanded picture.
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.body))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Older versions rely on the sound, lights and vibration
        // set on the builder. Creating a channel whose id is already registered does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(CHANNEL_ID, "channel_name", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = "channel description"
            notificationChannel.setShowBadge(true)
            notificationChannel.canShowBadge()
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The fixed id 0 makes each new notification replace the one currently shown instead of
        // stacking.
        notificationManager.notify(0, builder.build())
    }

    companion object {
        private const val TAG = "FirebasePushServiceImpl"
    }

}
