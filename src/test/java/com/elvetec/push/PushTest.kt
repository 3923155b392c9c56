/*
 * Robolectric tests for the quote widget's content and tap, the registration of the messaging
 * token with the backend, how FcmMessageService turns data messages into notifications and where
 * they lead, and how ActStart_ routes https deep links. The top-level helpers read what the app
 * produced. registrations() decodes the bodies of recorded register requests for one session
 * token, shownTexts() walks a widget's view tree, and target() reduces a started Intent to its
 * screen class and id. Tests that need a user call StandIn.signIn() first, and the others rely on
 * the app having no session.
 */
package com.elvetec.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elvetec.MyPrefs_
import com.elvetec.QuoteAppWidgetProvider
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.ActStart_
import com.elvetec.ui.ActStatus_
import com.elvetec.ui.academy.ActAcademy_
import com.elvetec.ui.academy.ActCourseDetail_
import com.elvetec.ui.bodychecker.ActBodyChecker_
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.ui.onboarding.ActOnboarding_
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Read through a getter, so each use gets the application of the test now running rather than one
 * captured once.
 */
private val app get() = RuntimeEnvironment.getApplication()

/** The bodies of the device registrations sent with this token. */
private fun registrations(token: String) = StandIn.requests
    .filter { it.header("Auth-Token") == token && it.url.encodedPath.endsWith("/device/register") }
    .map { Buffer().also { buffer -> it.body!!.writeTo(buffer) }.readUtf8() }

/** The texts of the widget's shown TextViews (its view is not attached to a window). */
private fun shownTexts(view: View): List<String> = when {
    // A hidden or gone view drops its whole subtree, since its children are not shown either.
    view.visibility != View.VISIBLE -> emptyList()
    // Blank or null texts are left out, so an empty label adds no entry.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    // Children are visited in index order, depth first, so the result follows layout order, which
    // the exact-list assertions depend on.
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Yields the started class name paired with the articleId extra, else the courseId extra, else
 * null; an article link gives (ActArticleDetail_ name, "12").
 */
private fun Intent.target() = component?.className to (getStringExtra("articleId") ?: getStringExtra("courseId"))

@RunWith(RobolectricTestRunner::class)
class QuoteWidgetTest {

    // A getter, so each access wraps the current AppWidgetManager.
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    // Asks for exactly one widget of the quote layout; single() fails if any other count comes
    // back.
    private fun addWidget() = widgets.createWidgets(QuoteAppWidgetProvider::class.java, R.layout.app_widget_quote, 1).single()

    @Test
    fun aSetUpUserSeesTheQuoteOfTheDayAndATapOpensTheApp() {
        StandIn.signIn()
        // The expected quote comes from the backend's home content, and the test fails here if
        // that content has no quote.
        val quote = Backend.getInstance(app).getHomeContent().blockingFirst().data.quote!!
        val id = addWidget()
        // The view is fetched again on every check, because an update from the provider changes
        // what getViewFor returns.
        StandIn.waitUntil { shownTexts(widgets.getViewFor(id)).contains(quote.text) }
        val widget = widgets.getViewFor(id)
        // Exactly these three texts in this order; any other visible label fails the test.
        assertEquals(listOf(quote.text, quote.person!!.name, quote.person!!.subtitle), shownTexts(widget))
        // The background index is the id mod 9 plus 1, so non-negative ids map to bg_quote_1
        // through bg_quote_9; id 14 gives 14 % 9 + 1 = 6, that is bg_quote_6.
        val background = app.resources.getIdentifier("bg_quote_${quote.id % 9 + 1}", "drawable", app.packageName)
        assertEquals(background, shadowOf(widget.findViewById<ImageView>(R.id.quoteImage).drawable).createdFromResId)
        // The avatar replaces its placeholder once Glide's AppWidgetTarget has it.
        StandIn.waitUntil { widgets.getViewFor(id).findViewById<ImageView>(R.id.personAvatar).drawable?.let { shadowOf(it).createdFromResId != R.drawable.ic_profile } == true }

        // The click fires the widget's root click handler, which must start ActStart_.
        widget.findViewById<View>(R.id.rootLayout).performClick()
        assertEquals(ActStart_::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserNotSetUpSeesTheHashtag() {
        val id = addWidget()
        // With an always-true condition no particular state is awaited before the view is read.
        StandIn.waitUntil { true }
        // Without a session the widget shows only the hashtag string.
        assertEquals(listOf(app.getString(R.string.quote_hashtag)), shownTexts(widgets.getViewFor(id)))
    }
}

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    @Test
    fun theRootScreenAsksToNotifyAndRegistersTheMessagingToken() {
        val token = StandIn.signIn()
        val root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
        // On first setup ActRoot_ must request the notification permission and nothing else.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(root).lastRequestedPermission.requestedPermissions.toList())
        val pushToken = FirebaseMessaging.getInstance().token.result
        StandIn.waitUntil { registrations(token).isNotEmpty() }
        // single() also checks that the token is registered once, not once per start.
        assertTrue(registrations(token).single().contains("\"registration_token\":\"$pushToken\""))
        assertEquals(pushToken, MyPrefs_(app).pushToken().get())
    }

    @Test
    fun aNewTokenIsRegisteredAndNoStoredTokenStillRegistersTheDevice() {
        val token = StandIn.signIn()
        var done = false
        // done flips only in the callback, so the wait below ends when updatePushToken reports
        // completion.
        PushHelper.instance(app).updatePushToken(app) { done = true }
        StandIn.waitUntil { done }
        // With no stored token the device is still registered, but the body has no
        // registration_token field and the stored value stays empty.
        assertFalse(registrations(token).single().contains("registration_token"))
        assertEquals("", MyPrefs_(app).pushToken().get())

        // Calls onNewToken directly on a created service, as the messaging library does on a token
        // refresh.
        Robolectric.buildService(FcmMessageService::class.java).create().get().onNewToken("renewed")
        // Waits for a second registration under the same session token.
        StandIn.waitUntil { registrations(token).size == 2 }
        assertTrue(registrations(token).last().contains("\"registration_token\":\"renewed\""))
        assertEquals("renewed", MyPrefs_(app).pushToken().get())
    }
}

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    /**
     * A getter, so each read lists all notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Simulates an incoming data message: each pair becomes a string extra on a messaging-event
     * intent, which is started on FcmMessageService with flags 0 and start id 1.
     */
    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(app, FcmMessageService::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(FcmMessageService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * What tapping the notification opens, as a (class name, id) pair through target().
     */
    private fun Notification.opens() = shadowOf(contentIntent).savedIntent.target()

    @Test
    fun eachMessageIsNotifiedOnTheNamedChannelWithItsPictureAndOpensItsOwnTarget() {
        deliver("title" to "New article", "body" to "Read it", "context" to "article", "context_id" to "12")
        deliver("title" to "A course", "context" to "course", "context_id" to "2")
        // The "courses" and "discomforts" messages carry no title, id or body.
        deliver("context" to "courses")
        deliver("context" to "discomforts")
        deliver("title" to "Hello")
        deliver("title" to "Another article", "context" to "article", "context_id" to "3")
        // The image URL points at the test server's own image path, built by replacing "api/v1/"
        // in its base URL.
        deliver("title" to "Picture", "image_url" to StandIn.server.baseUrl().replace("api/v1/", "images/avatar_mira.png"))
        // Seven messages must give seven notifications, so none replaces another, not even the two
        // without a title.
        StandIn.waitUntil { notifications.size == 7 }

        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(app.getString(R.string.default_notification_channel_id))
        assertEquals(app.getString(R.string.default_notification_channel_name), channel.name)
        val titles = notifications.map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }
        // Six pairs cover seven notifications because both untitled messages fall back to the app
        // name with empty text; a missing body also gives empty text, as for "A course".
        assertEquals(setOf("New article" to "Read it", "A course" to "", app.getString(R.string.app_name) to "", "Hello" to "", "Another article" to "", "Picture" to ""), titles.toSet())
        // Six targets again: "Hello" and "Picture" have no context, so both open ActStart_ with no
        // id and merge in the set. Courses and discomforts open their list screens with no id.
        assertEquals(setOf(ActArticleDetail_::class.java.name to "12", ActArticleDetail_::class.java.name to "3", ActCourseDetail_::class.java.name to "2",
            ActAcademy_::class.java.name to null, ActBodyChecker_::class.java.name to null, ActStart_::class.java.name to null),
            notifications.map { it.opens() }.toSet())
        // With an image_url the notification waits for the picture and shows it.
        assertEquals(listOf("Picture"), notifications.filter { it.extras.containsKey(Notification.EXTRA_PICTURE) }.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }
}

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * Each link must resolve to ActStart_ through the manifest, and ActStart_ must finish at once.
     * The returned Intent is the screen it hands over to.
     */
    private fun open(path: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(ActStart_::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val start = Robolectric.buildActivity(ActStart_::class.java, link).setup().get()
        assertTrue(start.isFinishing)
        return shadowOf(start).nextStartedActivity
    }

    @Test
    fun aSetUpUserOpensTheLinkedScreenAndAnUnknownTypeTheRoot() {
        StandIn.signIn()
        // An unknown link type such as news-3 falls back to ActRoot_ with no id; ids arrive as
        // string extras.
        assertEquals(listOf(ActArticleDetail_::class.java.name to "12", ActCourseDetail_::class.java.name to "2",
            ActAcademy_::class.java.name to null, ActBodyChecker_::class.java.name to null, ActRoot_::class.java.name to null),
            listOf("/app/article-12", "/app/course-2", "/app/courses", "/app/discomforts", "/app/news-3").map { open(it).target() })
    }

    @Test
    fun aUserNotSetUpGoesWhereTheRouterSendsThemWithoutALink() {
        // With no session the link is ignored and the user goes to onboarding.
        assertEquals(ActOnboarding_::class.java.name, open("/app/article-12").component!!.className)
        // A session token and seen onboarding alone move the route to ActStatus_, which still
        // ignores the link.
        MyPrefs_(app).edit().sessionToken().put("t").seenFirstOnboarding().put(true).apply()
        assertEquals(ActStatus_::class.java.name, open("/app/article-12").component!!.className)
    }
}
