/*
 * Drives a home-screen widget that shows a quote. On each update every widget instance gets a tap
 * action opening ActStart_. For a logged-in user who has completed onboarding, it then fetches
 * home content from the backend and binds the quote text, a background and the author's avatar;
 * other users see a placeholder hashtag text instead. Subscriptions run on the computation
 * scheduler and deliver on the main thread, and the latest one is kept in disposable so onDeleted
 * can cancel it.
 */
package com.elvetec

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import com.elvetec.backend.Backend
import com.elvetec.backend.response.HomeResponse
import com.elvetec.ui.ActStart_
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "QuoteAppWidget"

/**
 * Implementation of App Widget functionality.
 */
class QuoteAppWidgetProvider : AppWidgetProvider() {
    /**
     * Holds only the most recent subscription; each widget id in onUpdate replaces it.
     */
    private var disposable: Disposable? = null
    /**
     * Backgrounds are picked by quote id modulo this list's size, so a given quote always gets the
     * same image.
     */
    private val backgroundRes = listOf(
        R.drawable.bg_quote_1,
        R.drawable.bg_quote_2,
        R.drawable.bg_quote_3,
        R.drawable.bg_quote_4,
        R.drawable.bg_quote_5,
        R.drawable.bg_quote_6,
        R.drawable.bg_quote_7,
        R.drawable.bg_quote_8,
        R.drawable.bg_quote_9
    )

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        appWidgetIds?.forEach { appWidgetId ->
            val intent =
                ActStart_.intent(context).get()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Using the widget id as request code gives each widget its own PendingIntent;
            // FLAG_IMMUTABLE exists only from API 23, hence the version check.
            val pendingIntent = PendingIntent.getActivity(
                context, appWidgetId, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.app_widget_quote)
            views.setOnClickPendingIntent(com.elvetec.howaboutmom.R.id.rootLayout, pendingIntent)

            val prefs = MyPrefs_(context)

            // Logged in means a stored session token; both this and completed onboarding are
            // required before any network call.
            val isLoggedIn = prefs.sessionToken().getOr(null) != null
            val isOnboardingCompleted = prefs.completedOnboarding().getOr(false)
            if (isLoggedIn && isOnboardingCompleted) {
                disposable = Backend.getInstance(context).getHomeContent()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { homeResponse ->
                            bindQuote(
                                views,
                                context,
                                appWidgetIds,
                                appWidgetManager,
                                appWidgetId,
                                homeResponse
                            )
                        },
                        ::logError
                    )
            } else {
                // No fetch happens here, so the placeholder is pushed to the widget immediately.
                views.setTextViewText(R.id.placeholderText, context.getString(R.string.quote_hashtag))
                views.setViewVisibility(R.id.placeholderText, VISIBLE)
                appWidgetManager?.updateAppWidget(appWidgetId, views)
            }
        }
    }

    private fun bindQuote(
        views: RemoteViews,
        context: Context,
        appWidgetIds: IntArray,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        homeResponse: HomeResponse
    ) {
        // If the response has no quote, nothing is updated and the widget keeps its previous
        // content.
        homeResponse.data.quote?.let { quote ->
            val bgImageRes =
                backgroundRes[quote.id % backgroundRes.size]

            views.setViewVisibility(R.id.placeholderText, GONE)
            views.setImageViewResource(R.id.quoteImage, bgImageRes)
            views.setTextViewText(R.id.quoteText, quote.text)
            if (quote.hasPerson()) {
                val person = quote.person!!

                views.setTextViewText(R.id.personNameTv, person.name)
                views.setTextViewText(R.id.personSubtitleTv, person.subtitle)

                // The target redraws the avatar into all widget ids once Glide finishes loading,
                // separately from the update below.
                val target =
                    AppWidgetTarget(
                        context.applicationContext,
                        com.elvetec.howaboutmom.R.id.personAvatar,
                        views,
                        *appWidgetIds
                    )
                Glide.with(context.applicationContext).asBitmap()
                    .load(person.avatar?.mediumUrl).placeholder(R.drawable.ic_profile)
                    .circleCrop()
                    .into(target)
            } else {
                // Hides personContainer for quotes without a person.
                views.setViewVisibility(R.id.personContainer, GONE)
            }

            // Instruct the widget manager to update the widget
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    private fun logError(throwable: Throwable) {
        Log.i(TAG, "error: ${throwable.message}")
    }

    /**
     * Cancels the pending fetch so its callback cannot update deleted widgets.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        disposable?.dispose()
        super.onDeleted(context, appWidgetIds)
    }
}
