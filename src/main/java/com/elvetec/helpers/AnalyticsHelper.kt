/*
 * Sends analytics to Firebase. Screen names and events are recorded only when an activity is
 * passed. User properties hold the life status plus whole weeks to or from a child's birth date.
 */
package com.elvetec.helpers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.elvetec.ui.StatusType
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import kotlin.math.abs

class AnalyticsHelper {
    companion object {
        private const val SECONDS_IN_A_WEEK = 604800 // 60 * 60 * 24 * 7

        fun setScreen(activity: Activity?, screenName: String) {
            activity?.let {
                FirebaseAnalytics.getInstance(it).setCurrentScreen(it, screenName, null)
            }
        }

        fun logEvent(activity: Activity?, eventName: String, params: Bundle) {
            activity?.let {
                FirebaseAnalytics.getInstance(it).logEvent(eventName, params)
            }
        }

        private fun setUserProperty(context: Context, name: String, value: String?) {
            FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
        }

        /**
         * The week property is set only when a birth date is given; its name depends on whether
         * lifeStatus equals the MOM value.
         */
        fun setUserLifeStatusProperties(context: Context, lifeStatus: String, childBirthDate: Date?) {
            setUserProperty(context, "life_status", lifeStatus)
            childBirthDate?.let {
                var weeks = 0
                val now = Date()
                val diffInSeconds = (childBirthDate.time - now.time) / 1000
                // Truncates toward zero: a date 10 days ahead gives 864000 / 604800 = 1.
                weeks = diffInSeconds.toInt() / SECONDS_IN_A_WEEK
                var name = ""
                if (lifeStatus == StatusType.MOM.value) {
                    name = "weeks_since_birth_date"
                    // A past birth date gives a negative count; abs reports it as weeks elapsed,
                    // so -3 becomes 3.
                    weeks = abs(weeks)
                } else {
                    name = "weeks_until_birth_date"
                }
                setUserProperty(context, name, weeks.toString())
            }
        }
    }
}
