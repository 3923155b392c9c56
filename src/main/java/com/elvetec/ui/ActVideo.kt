/*
 * Plays a video by binding to MediaPlaybackService and showing that service's player in the
 * on-screen PlayerView. The url, course title and module title arrive as intent extras and are
 * forwarded to the service. afterViews starts the binding, and the connection stores the service
 * and wires up the player once a matching binder arrives. Leaving the screen unbinds it, and the
 * back button also stops the service. mediaPlaybackService holds the bound service and also tells
 * whether unbinding is still needed.
 */
package com.elvetec.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder

import com.elvetec.BaseActivity
import com.elvetec.R
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.service.MEDIA_SUBTITLE
import com.elvetec.service.MEDIA_TITLE
import com.elvetec.service.MEDIA_URL
import com.elvetec.service.MediaPlaybackService
import com.google.android.exoplayer2.ui.PlayerView

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

/**
 * Activity that is used to play a video
 */
@EActivity(R.layout.activity_video)
open class ActVideo : BaseActivity() {

    /**
     * Forwarded to the service as MEDIA_URL; a null value is forwarded as it is.
     */
    @Extra
    @JvmField
    var url: String? = null

    @Extra
    @JvmField
    var courseTitle: String? = null

    @Extra
    @JvmField
    var moduleTitle: String? = null

    private var mediaPlaybackService: MediaPlaybackService? = null

    @AfterViews
    fun afterViews() {
        window.decorView.setBackgroundColor(Color.BLACK)
        // Always show when the video is buffering
        findViewById<PlayerView>(R.id.playerView).setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_video))

        // Bind the background service to play this video
        val mediaPlaybackServiceIntent = Intent(this, MediaPlaybackService::class.java)
        mediaPlaybackServiceIntent.putExtra(MEDIA_URL, url)
        mediaPlaybackServiceIntent.putExtra(MEDIA_TITLE, courseTitle)
        mediaPlaybackServiceIntent.putExtra(MEDIA_SUBTITLE, moduleTitle)
        // BIND_AUTO_CREATE creates the service if it is not running; the player is attached only
        // later, in onServiceConnected.
        bindService(mediaPlaybackServiceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    // Connector for service
    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            // Called when the service goes away without an unbind; clearing the field makes later
            // unbind calls skip unbindService.
            mediaPlaybackService = null
        }

        override fun onServiceConnected(name: ComponentName?, serviceBinder: IBinder?) {
            // Any other binder type is ignored, which leaves the player view empty and
            // mediaPlaybackService null.
            if (serviceBinder is MediaPlaybackService.MediaPlaybackServiceBinder) {
                mediaPlaybackService = serviceBinder.service
                findViewById<PlayerView>(R.id.playerView).player = serviceBinder.exoPlayerInstance
            }
        }
    }

    // Stops the playback service when leaving the screen
    override fun onBackPressed() {
        super.onBackPressed()
        unbindMediaPlaybackService()
        stopService(Intent(this, MediaPlaybackService::class.java))
    }

    // Leaving any other way (rotation, up, the system) releases the binding too
    override fun onDestroy() {
        unbindMediaPlaybackService()
        super.onDestroy()
    }

    private fun unbindMediaPlaybackService() {
        // Back press and onDestroy both call this, and unbindService throws for a connection that
        // is no longer bound, so clearing the field turns the second call into a no-op.
        if (mediaPlaybackService != null) {
            unbindService(connection)
            mediaPlaybackService = null
        }
    }
}
