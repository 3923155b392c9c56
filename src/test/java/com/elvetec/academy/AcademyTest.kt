/*
 * Drives the academy screens against the backend set up in StandIn: the course list, a course's
 * detail with its purchase flow, restoring purchases from the info screen, and video playback in
 * the bound media service. Each test signs in first. It then builds an activity from a deep link
 * or from the intent the previous screen started. It waits with StandIn.waitUntil, which idles the
 * main looper until a condition holds while network calls answer on other threads. Ownership is
 * set through Purchases.sharedInstance.ownedProductIds, and whether a registration reached the
 * backend is read from the requests StandIn recorded under the session token.
 */
package com.elvetec.academy

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Course
import com.elvetec.helpers.DeepLinkHelper
import com.elvetec.service.MediaPlaybackService
import com.elvetec.ui.ActVideo_
import com.elvetec.ui.academy.ActAcademy_
import com.elvetec.ui.academy.ActCourseDetail_
import com.elvetec.ui.profile.ActInfo_
import com.google.android.exoplayer2.ui.PlayerView
import com.revenuecat.purchases.Purchases
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

/**
 * A getter, so each use fetches the application anew instead of holding the one seen on first use.
 */
private val app get() = RuntimeEnvironment.getApplication()

private fun Activity.texts() = StandIn.visibleTexts(this)
/**
 * Null when that position has no view holder yet, for example before the list loads or when the
 * row is not laid out on screen.
 */
private fun Activity.row(position: Int): View? = findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)?.itemView
/**
 * Waits for the row at count - 1 only: waitForRows(4) waits until position 3 exists and says
 * nothing about later positions.
 */
private fun Activity.waitForRows(count: Int) = StandIn.waitUntil { row(count - 1) != null }
/**
 * Reads the most recent dialog Robolectric recorded, shown or not, so callers first wait for it to
 * be showing.
 */
private fun dialogTexts() = StandIn.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

/**
 * Opens the detail the way a "course" deep link would, with the id passed as a string, so an
 * unknown id such as "999" reaches the screen as it is.
 */
private fun courseDetail(id: String) =
    Robolectric.buildActivity(ActCourseDetail_::class.java, DeepLinkHelper.getDeepLinkIntent(app, "course", id)).setup().get()

/** The academy screen of the "courses" deep link, its header and three courses laid out. */
private fun academy() =
    Robolectric.buildActivity(ActAcademy_::class.java, DeepLinkHelper.getDeepLinkIntent(app, "courses", null)).setup()
        .also { it.get().waitForRows(4) }

/**
 * The tall screen lets all rows be laid out at once, which row() needs because it only finds rows
 * that have view holders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseListTest {

    @Test
    fun coursesShowWithStorePricesOpenTheirDetailAndTheUpArrowLeaves() {
        StandIn.signIn()
        val screen = academy().get()
        // Position 0 is the "Academy" header, so the three courses sit at positions 1 to 3 and
        // academy() waits for four rows.
        assertEquals(listOf("Academy", "Sleep basics", "Preparing for birth", "The first weeks at home"), screen.texts())

        // nextStartedActivity removes the intent it returns, so each loop step reads only the
        // intent its own click started.
        val opened = (1..3).map { position ->
            screen.row(position)!!.performClick()
            val intent = shadowOf(screen).nextStartedActivity
            assertEquals(ActCourseDetail_::class.java.name, intent.component!!.className)
            (intent.getSerializableExtra("course") as Course).let { it.title to it.price }
        }
        // Prices arrive already formatted with the currency sign, and the third course carries
        // "Free".
        assertEquals(listOf("Sleep basics" to "€9.99", "Preparing for birth" to "€14.99", "The first weeks at home" to "Free"), opened)

        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // The up arrow is the toolbar's only ImageButton child; single() fails the test on none or
        // several.
        toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryOrTheNetworksReturnReloads() {
        val token = StandIn.signIn()
        // A token the backend does not hold makes the load fail, which brings up the error view.
        Backend.refreshSessionToken("expired")
        val controller = Robolectric.buildActivity(ActAcademy_::class.java).setup()
        val screen = controller.get()
        val errorView = screen.findViewById<View>(R.id.errorView)
        StandIn.waitUntil { errorView.isShown }

        Backend.refreshSessionToken(token)
        // With the valid token back, a retry must load all four rows and hide the error view.
        screen.findViewById<View>(R.id.tryAgain).performClick()
        screen.waitForRows(4)
        assertFalse(errorView.isShown)

        Backend.refreshSessionToken("expired")
        // Pausing and resuming makes the screen load again; with the bad token this brings the
        // error back.
        controller.pause().resume()
        StandIn.waitUntil { errorView.isShown }
        Backend.refreshSessionToken(token)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Tells every registered network callback that a network is available, as when
        // connectivity returns.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Moves the main looper clock on by two seconds, so a reload the screen schedules after
        // the network callback is due before the wait starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Position 3 is the last course, so its row existing means the reload finished.
        StandIn.waitUntil { !errorView.isShown && screen.row(3) != null }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseDetailTest {

    @Test
    fun anUnknownCourseIdShowsNotFoundAndLeaves() {
        StandIn.signIn()
        val screen = courseDetail("999")
        // The not-found answer is a dialog with only the message and an OK button.
        StandIn.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf(app.getString(R.string.course_not_found), "OK"), dialogTexts())

        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the dialog finishes the screen instead of leaving it empty.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anUnpaidPurchaseLeavesTheCourseUnpaidAndAnOwnedOneIsRegistered() {
        val token = StandIn.signIn()
        val screen = courseDetail("2")
        // Position 4 holds purchaseButton and position 2 a paid module, so five rows must exist
        // before either is clicked.
        screen.waitForRows(5)
        val buy = app.getString(R.string.course_purchase)
        assertTrue(screen.texts().containsAll(listOf("Preparing for birth", "Feel ready for the big day",
            "24 MIN · 845 participants", "€14.99", "Mira Jansen", "Stages of labour", "Breathing together", buy)))

        // A paid module and the buy row start the purchase, which the billing stand-in refuses; the preview plays.
        screen.row(2)!!.performClick()
        screen.row(4)!!.findViewById<View>(R.id.purchaseButton).performClick()
        // A condition that is already true idles the main looper exactly once, so the purchase
        // results posted to it are handled before the asserts.
        StandIn.waitUntil { true }
        // A refused purchase opens nothing, hides the loader and keeps the price and the buy label
        // on screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressLoader).visibility)
        assertTrue(screen.texts().containsAll(listOf("€14.99", buy)))
        // sent() keeps only this session's requests, so any register-purchase here would mean an
        // unpaid course was registered.
        assertFalse(StandIn.sent(token).any { it.endsWith("register-purchase") })
        screen.findViewById<View>(R.id.previewText).performClick()
        // The preview opens the video screen with a URL ending in the course's preview stream.
        assertTrue(shadowOf(screen).nextStartedActivity.getStringExtra("url")!!.endsWith("/video/birth_preview.m3u8"))

        // Bought: the store answers that the product is already owned, so the course is registered.
        Purchases.sharedInstance.ownedProductIds.add("course_birth")
        // The price label is a second way to start the purchase, besides the buy row.
        screen.findViewById<View>(R.id.priceLabel).performClick()
        // The paid label appearing is what shows the registration has finished.
        StandIn.waitUntil { screen.texts().contains(app.getString(R.string.academy_label_paid)) }
        // sent() strips the /api/v1/ prefix, so this matches a POST to courses/2/register-purchase
        // under this token.
        assertTrue("POST courses/2/register-purchase" in StandIn.sent(token))
        assertFalse(screen.texts().contains("€14.99") || screen.texts().contains(buy))
        screen.row(2)!!.performClick()
        // Once paid, the same module row opens its video with the module title instead of starting
        // a purchase.
        assertEquals("Stages of labour", shadowOf(screen).nextStartedActivity.getStringExtra("moduleTitle"))
    }

    @Test
    fun aCourseTheStoreReportsOwnedIsRegisteredWhenOpenedFromTheList() {
        val token = StandIn.signIn()
        // Owned before the list opens, so opening course 1's detail registers it with no tap at
        // all.
        Purchases.sharedInstance.ownedProductIds.add("course_sleep")
        val list = academy().get()
        list.row(1)!!.performClick()
        // Built from the intent the list row started, so the detail gets the Course extra the list
        // put in it rather than a deep link id.
        val screen = Robolectric.buildActivity(ActCourseDetail_::class.java, shadowOf(list).nextStartedActivity).setup().get()

        StandIn.waitUntil { screen.texts().contains(app.getString(R.string.academy_label_paid)) }
        assertTrue("POST courses/1/register-purchase" in StandIn.sent(token))
        screen.waitForRows(5)
        // After registration, none of the five rows shows the buy label.
        assertFalse(screen.texts().contains(app.getString(R.string.course_purchase)))
    }
}

@RunWith(RobolectricTestRunner::class)
class RestorePurchasesTest {

    @Test
    fun restoreSaysThereIsNothingOrRegistersTheOwnedProducts() {
        val token = StandIn.signIn()
        val info = Robolectric.buildActivity(ActInfo_::class.java).setup().get()
        info.waitForRows(5)
        // Position 4 of the info list is the restore row, and it shows only its label.
        val restoreRow = info.row(4)!!
        assertEquals(listOf(app.getString(R.string.info_restore_purchases)), StandIn.visibleTexts(restoreRow))

        restoreRow.performClick()
        StandIn.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf(app.getString(R.string.academy_no_purchases_to_restore), "OK"), dialogTexts())
        // With nothing owned, the app answers on its own and sends no restore request.
        assertFalse("POST courses/restore-purchases" in StandIn.sent(token))

        // Kept so the second dialog can be told apart, since getLatestDialog returns the old one
        // until a new one opens.
        val first = ShadowDialog.getLatestDialog()
        Purchases.sharedInstance.ownedProductIds.add("course_birth")
        restoreRow.performClick()
        // Compares references, so this waits for a new dialog object, not for changed text.
        StandIn.waitUntil { ShadowDialog.getLatestDialog() !== first }
        assertEquals(listOf(app.getString(R.string.academy_purchases_restored_succesfully), "OK"), dialogTexts())
        // single() fails if this token sent no restore request or more than one.
        val restore = StandIn.requests.single { it.header("Auth-Token") == token && it.url.encodedPath.endsWith("restore-purchases") }
        // The body lists the owned product ids under package_identifiers, here only course_birth.
        assertEquals("""{"package_identifiers":["course_birth"]}""", Buffer().also { restore.body!!.writeTo(it) }.readUtf8())
        // Reads course 2 from the backend itself, so the restore must have marked it purchased
        // there and not only on screen.
        assertTrue(Backend.getInstance(app).getCourse(2).blockingFirst().data.isPurchased)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoPlaybackTest {

    @Test
    fun aModulePlaysItsStreamInTheBoundServiceWithItsNotificationAndBackStopsIt() {
        StandIn.signIn()
        val detail = courseDetail("3")
        detail.waitForRows(4)
        // Course 3 is the free one, so clicking its module row at position 2 starts ActVideo_
        // directly, with no purchase.
        detail.row(2)!!.performClick()
        val intent: Intent = shadowOf(detail).nextStartedActivity
        val url = intent.getStringExtra("url")!!
        // The stream must be served from the backend's host, taken as the base URL up to /api, and
        // be an .m3u8 playlist.
        assertTrue(url, url.startsWith(StandIn.server.baseUrl().substringBefore("/api")) && url.endsWith(".m3u8"))

        // Robolectric creates and binds the real service, as Android does.
        System.setProperty("robolectric.bindRealServices", "true")
        // The finally clears the property even when an assert fails, so later tests do not bind
        // real services.
        try {
            val video = Robolectric.buildActivity(ActVideo_::class.java, intent).setup().get()
            val playerView = video.findViewById<PlayerView>(R.id.playerView)
            // The player appears on the view only once the service connection is made.
            StandIn.waitUntil { playerView.player != null }
            // The item the player loaded must be exactly the URL from the intent.
            assertEquals(Uri.parse(url), playerView.player!!.currentMediaItem!!.playbackProperties!!.uri)

            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            StandIn.waitUntil { notifications.allNotifications.isNotEmpty() }
            // single() fails on zero or several notifications, so playback posts exactly one.
            val notification = notifications.allNotifications.single()
            assertEquals("The first weeks at home", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("Feeding on demand", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            // The channel is matched by the notification's channel id and must carry the media
            // channel name.
            assertEquals(app.getString(R.string.media_notification_channel),
                notifications.notificationChannels.single { it.id == notification.channelId }.name)
            // Tapping the notification reopens ActVideo_.
            assertEquals(ActVideo_::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

            video.onBackPressed()
            // One looper pass lets the unbind and the service stop that leaving posted run before
            // they are counted.
            StandIn.waitUntil { true }
            // The counts build up over the test: 1 after back here, 2 once the second screen is
            // destroyed.
            assertEquals(1, shadowOf(app).unboundServiceConnections.size)
            assertEquals(MediaPlaybackService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

            // Closed another way (rotation, up, the system), it unbinds too.
            val closed = Robolectric.buildActivity(ActVideo_::class.java, intent).setup()
            StandIn.waitUntil { closed.get().findViewById<PlayerView>(R.id.playerView).player != null }
            // Going through pause, stop and destroy without back stands for every other way the
            // screen closes, and it must still unbind.
            closed.pause().stop().destroy()
            assertEquals(2, shadowOf(app).unboundServiceConnections.size)
        } finally {
            System.clearProperty("robolectric.bindRealServices")
        }
    }
}
