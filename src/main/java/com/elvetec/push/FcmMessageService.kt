/*
 * Turns incoming Firebase data messages into system notifications, and re-registers the device
 * with the backend when Firebase issues a new token. onMessageReceived reads the title, body,
 * deep-link keys and an optional image URL, then hands them to buildNotification, which picks the
 * tap target and, when there is an image, waits for Glide before posting. The channelId field is
 * written in onMessageReceived and read later by the builder and by send, so it must be set before
 * buildNotification runs.
 */
package com.elvetec.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.helpers.DeepLinkHelper
import com.elvetec.ui.ActStart_
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

class FcmMessageService : FirebaseMessagingService() {

    private var channelId = ""

    override fun onNewToken(token: String) {
        // Stored first because updatePushToken reads the token back from preferences rather than
        // taking it as an argument.
        MyPrefs_(this).pushToken().put(token)

        PushHelper.instance(this).updatePushToken(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        channelId = getString(R.string.default_notification_channel_id)
        // A missing title falls back to the app name and a missing body to an empty string; the
        // other keys stay null when absent.
        val title = remoteMessage.data["title"] ?: run { getString(R.string.app_name) }
        val messageBody = remoteMessage.data["body"] ?: run { "" }
        val context = remoteMessage.data["context"]
        val contextId = remoteMessage.data["context_id"]
        val imageUrl = remoteMessage.data["image_url"]

        buildNotification(title, messageBody, context, contextId, imageUrl)
    }

    private fun buildNotification(
        title: String,
        messageBody: String,
        deepLinkContext: String?,
        deepLinkContextId: String?,
        imageUrl: String?
    ) {
        // The default tap target opens the start screen; a deep link below may replace it.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_wave)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setContentIntent(openAppIntent())

        // A non-null deep-link intent overrides the default content intent; the random request
        // code keeps each PendingIntent distinct so a later one does not overwrite an earlier one.
        DeepLinkHelper.getDeepLinkIntent(this, deepLinkContext, deepLinkContextId)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(this, Random.nextInt(), it, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        // With an image URL the notification is posted from the Glide callbacks after the
        // download, and future is null only when there is no URL.
        val future = imageUrl?.let { url ->
            Glide.with(this).asBitmap().load(url)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed download still posts the plain notification; returning false
                        // lets Glide go on to notify its target.
                        sendNotification(notificationBuilder)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The bitmap becomes the expanded big-picture style; returning true marks
                        // the result as handled here.
                        resource?.let {
                            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                            sendNotification(notificationBuilder)
                        }
                        return true
                    }
                })
                .submit()
        }
        if (future == null) { sendNotification(notificationBuilder) }
    }

    private fun sendNotification(notificationBuilder: NotificationCompat.Builder) {
        notificationBuilder.build().apply {
            // Assignment replaces any flags the builder set, leaving only auto-cancel so a tap
            // dismisses it.
            flags = Notification.FLAG_AUTO_CANCEL
        }.also { send(it) }
    }

    /**
     * FLAG_ONE_SHOT lets this PendingIntent fire once; FLAG_IMMUTABLE is only added on API 23 and
     * up.
     */
    private fun openAppIntent(): PendingIntent = PendingIntent.getActivity(
        this, Random.nextInt(), ActStart_.intent(this).get().apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
    )

    private fun send(notification: Notification) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26; re-creating one with the same id updates it instead of
        // failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // A random id posts each notification separately instead of replacing the previous one.
        notificationManager.notify(Random.nextInt(), notification)
    }
}
