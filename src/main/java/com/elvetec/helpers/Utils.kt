/*
 * Stateless Android helpers that read sizes of system bars, check and watch connectivity, adjust
 * view layout and outlines, and toggle loading states. Others share, open or email through
 * intents, or build greeting and life-period strings from the current date. Each function reads
 * its Context or View at call time and keeps nothing between calls. The only shared values are the
 * corner radius and the file provider authority. Sharing a screenshot writes to one fixed cache
 * file, so each call replaces the last.
 */
package com.elvetec.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Outline
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import com.elvetec.R
import com.elvetec.extension.px
import com.elvetec.ui.StatusType
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Computed once at load. setTopLayoutRoundedCorners uses it both as the corner radius and to push
 * the outline's bottom edge down.
 */
val layoutTopCornerRadius = 30f.px

private val TAG = "Utils"

/**
 * getUriForFile throws if no FileProvider is registered under this authority.
 */
private const val FILE_PROVIDER_AUTHORITY = "com.elvetec.provider"

object Utils {

    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimension by name. An id of 0 means not found, so the height falls
        // back to 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun getDefaultToolbarHeight(context: Context): Int {
        val value = TypedValue()
        // resolveAttribute returns false when the theme lacks actionBarSize, and 0 is returned
        // instead of reading an unset value.
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        // The attribute holds a complex dimension, converted to whole pixels with the current
        // display metrics.
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    @Suppress("DEPRECATION")
    fun hasInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null with no active network; comparing with true maps that to
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Callbacks arrive on the main thread (from API 26; earlier on the system's connectivity thread).
     */
    fun listenToNetwork(context: Context, callback: ConnectivityManager.NetworkCallback) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback hears only of networks that claim the internet capability, which does not
        // prove they reach it.
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        // The overload taking a Handler exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.registerNetworkCallback(request, callback, Handler(Looper.getMainLooper()))
        } else {
            manager.registerNetworkCallback(request, callback)
        }
    }

    fun setTopMargin(view: View) {
        // The cast throws if the view's parent does not give it margin layout params.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Adds to the current margin, so every call adds another bar height. For example, an 8 px
        // margin and a 24 px bar give 32, and a second call gives 56.
        params.topMargin += getStatusBarHeight(view.context)
        // Reassigning layoutParams makes the view lay out again with the new margin.
        view.layoutParams = params
    }

    /**
     * While loading, the progress shows in place of the button, which takes no clicks.
     */
    fun setLoading(isLoading: Boolean, progress: ProgressBar, button: View) {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        button.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        button.isEnabled = !isLoading
    }

    /**
     * Clips the view to a rectangle whose top corners are rounded by layoutTopCornerRadius.
     */
    fun setTopLayoutRoundedCorners(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle reaches one radius below the view, so its bottom corners fall
                // outside and stay square. For example, a 300 px view gets an outline 300 plus
                // radius high.
                outline.setRoundRect(0, 0, view.width, view.height + layoutTopCornerRadius.toInt(), layoutTopCornerRadius)
            }
        }
        // Without this, the outline only shapes shadows and the content is not clipped.
        view.clipToOutline = true
    }

    fun shareScreenshot(activity: Activity, bitmap: Bitmap) {
        // The fixed name means each call overwrites the previous screenshot.
        val file = File(activity.cacheDir, "screenshot.png")
        // use closes the stream even if compress throws. PNG ignores the quality value.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
        // The grant flag lets the chosen app read the content URI without access to the cache
        // directory.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser always shows, even if a default app exists; a null title uses the system
        // heading.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    fun shareUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Opens in a browser that supports Custom Tabs where there is one, else in the default handler.
     */
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When no package is returned, the intent stays implicit and the system picks the handler.
        CustomTabsHelper.getPackageNameToUse(context, url)?.let { intent.setPackage(it) }
        // startActivity throws if no app can handle the URL.
        context.startActivity(intent)
    }

    fun sendEmail(context: Context, address: String, versionName: String) {
        // ACTION_SENDTO with a mailto URI limits choices to email apps. The subject and the body
        // with the version are prefilled.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.info_help_feedback))
            .putExtra(Intent.EXTRA_TEXT, "${context.getString(R.string.info_about_app_version)} $versionName")
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun getTimeOfDayGreetingRes(): Int {
        // Uses the device's current time zone.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // For example, hour 11 gives morning, 12 to 17 give afternoon, and 18 or later gives
        // evening.
        return when {
            hour < 12 -> R.string.greeting_morning
            hour < 18 -> R.string.greeting_afternoon
            else -> R.string.greeting_evening
        }
    }

    /**
     * Pregnant: the week of the pregnancy that ends on date (40 weeks). Otherwise the age since
     * date, in days, weeks, months or years. Empty without a date.
     */
    fun lifePeriodDisplayTime(context: Context, lifeStatus: String, date: Date?): String {
        date ?: return ""
        val res = context.resources
        // Takes the absolute difference, so past and future dates both give a positive count of
        // whole days.
        val days = TimeUnit.MILLISECONDS.toDays(abs(Date().time - date.time)).toInt()
        if (lifeStatus == StatusType.PREGNANT.value) {
            // A signed count, truncated toward zero. For example, 70 days ahead gives 10 weeks
            // left and week 30. A past date gives negative weeks, pushing the week beyond 40.
            val weeksLeft = TimeUnit.MILLISECONDS.toDays(date.time - Date().time).toInt() / 7
            // coerceIn keeps the week within 1 to 42, so a date 40 or more weeks ahead still reads
            // week 1.
            return res.getString(R.string.life_period_pregnancy_week, (40 - weeksLeft).coerceIn(1, 42))
        }
        // Each count is passed twice, once to pick the plural form and once as the format
        // argument.
        return when {
            days < 14 -> res.getQuantityString(R.plurals.life_period_days, days, days)
            days < 60 -> res.getQuantityString(R.plurals.life_period_weeks, days / 7, days / 7)
            // Months count as 30 days and years as 365. For example, 45 days gives 6 weeks, 400
            // gives 13 months and 800 gives 2 years.
            days < 730 -> res.getQuantityString(R.plurals.life_period_months, days / 30, days / 30)
            else -> res.getQuantityString(R.plurals.life_period_years, days / 365, days / 365)
        }
    }
}
