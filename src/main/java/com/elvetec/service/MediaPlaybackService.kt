/*
 * Plays an HLS stream in the background with ExoPlayer and keeps a media notification that holds
 * the service in the foreground while playback is ongoing. onCreate builds the player, then onBind
 * reads the stream URL, title and subtitle from the binding intent, prepares the source, attaches
 * the notification manager and returns a binder that exposes the player and the service. The
 * notification listener moves the service into or out of the foreground as the notification turns
 * ongoing or not, and stops the service when the notification is cancelled. onDestroy detaches the
 * notification manager before releasing the player.
 */
package com.elvetec.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.elvetec.R
import com.elvetec.ui.ActVideo_
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class MediaPlaybackService : Service() {

    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager

    override fun onBind(intent: Intent?): IBinder {
        // Set before loading so playback starts by itself as soon as prepare has buffered enough.
        exoPlayer.playWhenReady = true

        // A missing extra falls back to an empty string rather than null, so loadMedia always
        // runs.
        val mediaUrl = intent?.getStringExtra(MEDIA_URL) ?: ""
        loadMedia(mediaUrl)

        val mediaTitle = intent?.getStringExtra(MEDIA_TITLE) ?: ""
        val mediaSubtitle = intent?.getStringExtra(MEDIA_SUBTITLE) ?: ""
        // The notification is built here rather than in onCreate because its title and subtitle
        // come from the binding intent.
        addNotificationToPlayer(mediaTitle, mediaSubtitle)

        return MediaPlaybackServiceBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before onBind, so the lateinit player is always built by the time onBind
        // touches it.
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        // Holds a wake lock and a Wi-Fi lock during playback so that streaming goes on with the
        // screen off.
        exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
    }

    /**
     * The adapter returns the title and subtitle captured at bind time, whatever media the player
     * later holds.
     */
    private fun addNotificationToPlayer(mediaTitle: String, mediaSubtitle: String) {
        playerNotificationManager = PlayerNotificationManager.Builder(
            this,
            NOTIFICATION_ID,
            NOTIFICATION_CHANNEL_ID,
            object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): String {
                    return mediaTitle
                }

                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    // FLAG_IMMUTABLE exists only from API 23, hence the version check;
                    // FLAG_UPDATE_CURRENT refreshes any matching pending intent already held by
                    // the system.
                    val flags =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

                    // Tapping the notification opens ActVideo_ with request code 0.
                    return PendingIntent.getActivity(
                        this@MediaPlaybackService.applicationContext,
                        0,
                        Intent(this@MediaPlaybackService.applicationContext, ActVideo_::class.java),
                        flags
                    )
                }

                override fun getCurrentContentText(player: Player): String? {
                    return mediaSubtitle
                }

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? {
                    // Decoded from resources on every call and returned directly, so the async
                    // callback is never used.
                    return BitmapFactory.decodeResource(
                        this@MediaPlaybackService.resources,
                        R.drawable.ham_logo
                    )
                }
            }
        )
            .setNotificationListener(notificationListener)
            .setChannelNameResourceId(R.string.media_notification_channel)
            .build()
        // Once a player is attached, the manager posts and updates the notification to follow the
        // player's state.
        playerNotificationManager.setPlayer(exoPlayer)
    }

    /**
     * Initialised when the service object is constructed, so it exists before
     * addNotificationToPlayer passes it to the builder.
     */
    private val notificationListener = object : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            super.onNotificationPosted(notificationId, notification, ongoing)
            // A notification that is not ongoing, for example when paused, leaves the foreground
            // but keeps the notification visible because false is passed.
            if (!ongoing) {
                this@MediaPlaybackService.stopForeground(false)
            } else {
                this@MediaPlaybackService.startForeground(notificationId, notification)
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            super.onNotificationCancelled(notificationId, dismissedByUser)
            // Cancelling the notification ends the service.
            this@MediaPlaybackService.stopSelf()
        }
    }

    override fun onDestroy() {
        // Detached first so the notification manager stops listening to a player that is about to
        // be released.
        playerNotificationManager.setPlayer(null)
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Every URL is treated as an HLS stream; the user agent is built from the app name.
     */
    private fun loadMedia(mediaUrl: String) {
        val dataSourceFactory =
            DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)))
        val mediaSource =
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))

        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to recreate the service after it is killed; no intent data is read here.
        return START_STICKY
    }

    /**
     * Gives bound clients in the same process direct access to the player and to the service.
     */
    inner class MediaPlaybackServiceBinder : Binder() {
        val exoPlayerInstance
            get() = exoPlayer

        val service
            get() = this@MediaPlaybackService
    }
}
