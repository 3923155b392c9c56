/*
 * Base activity that draws content under a transparent status bar and wraps the context so
 * ViewPump font interceptors apply. Preferences are injected through the AndroidAnnotations @Pref
 * field. Back handling sends a deep-link task that has nothing beneath it to the root screen
 * instead of closing. The toolbar helpers set a font when a toolbar becomes the action bar and
 * route the navigation icon through the same back logic. clearLightStatusBar removes the light
 * status bar flag that onCreate sets on Android M and later.
 */
package com.elvetec

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elvetec.extension.setFont
import com.elvetec.ui.ActRoot_
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.androidannotations.annotations.sharedpreferences.Pref
import org.androidannotations.annotations.EActivity

@EActivity
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Subclasses set this; it matters only when this activity is also the task root.
     */
    protected var isDeepLinkActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            when {
                // The light status bar flag, which gives dark icons, only exists from M; older
                // versions get only the fullscreen layout flag.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                else -> {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onBackPressed() {
        // isTaskRoot means no activity lies beneath, so a plain back would leave the app.
        if (isDeepLinkActivity && isTaskRoot) {
            val intent = ActRoot_.intent(this)
            intent.start()
            finish()
        } else super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        // Without this wrapping, the Calligraphy interceptor installed in the application would
        // not affect this activity's inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Filled by AndroidAnnotations-generated code; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Pref
    lateinit var prefs: MyPrefs_

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        toolbar?.setFont(R.string.font_semibold)
    }

    /**
     * An indicatorRes of 0 tells the action bar to use the theme's default up indicator.
     */
    fun enableBackButton(toolbar: Toolbar, indicatorRes: Int = 0) {
        getSupportActionBar()?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(indicatorRes)
        }
        // Routing through onBackPressed keeps the deep-link root redirect for toolbar navigation
        // too.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun clearLightStatusBar() {
        val window: Window = window

        // Check Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Remove the flag
            val flags: Int = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            window.getDecorView().systemUiVisibility = flags
        }
    }
}
