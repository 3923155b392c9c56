/*
 * Application base that sets up ThreeTen time data and installs ViewPump with a Calligraphy
 * default font. It then configures RevenueCat purchases and tells Firebase whether to suppress
 * in-app messages. Suppression compares now with the start time saved on the previous launch and
 * then saves the new time.
 */
package com.elvetec

import android.app.Application
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.revenuecat.purchases.Purchases
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.util.Date

abstract class BaseApplication : Application() {

    companion object {
        /**
         * A count of seconds, since it is compared with elapsed milliseconds divided by 1000.
         */
        private const val MAX_PERIOD = 7776000
    }

    override fun onCreate() {
        super.onCreate()

        AndroidThreeTen.init(this);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.font_light))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build())

        setupPurchases()

        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(suppressInAppMessages())

    }

    private fun setupPurchases() {
        val apiKey = getString(R.string.rev_cat_key)
        Purchases.configure(this, apiKey)
    }

    private fun suppressInAppMessages(): Boolean {
        // With no stored value, lastStarted is 0, so the elapsed time is the whole epoch time and
        // the result is true.
        val lastStarted = MyPrefs_(this).lastTimeStarted().getOr(0L)
        val timeMillis = Date().time
        // The new time is saved before the result is returned, so each launch restarts the window.
        MyPrefs_(this).lastTimeStarted().put(timeMillis)
        // If the last start was 100000 seconds ago, 100000 > 7776000 is false and messages are
        // shown.
        return (timeMillis - lastStarted) / 1000 > MAX_PERIOD
    }
}
