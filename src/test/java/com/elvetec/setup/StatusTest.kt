/*
 * Drives the status screen ActStatus_ under Robolectric and checks what it shows, what it stores
 * in MyPrefs_, and which requests appear in StandIn.requests. Helpers launch the activity, fetch
 * the newest dialog, read or tap its views, and wait for the next activity the screen starts. The
 * first test follows a new user through the session request, the agreement dialog and the ready
 * button. It then launches again to check that nothing is asked. The other tests preset a session
 * token and a status through editingUserWithStatus, then check the confirmation dialogs and what
 * follows them.
 */
package com.elvetec.setup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.extension.format
import com.elvetec.ui.ActDateSelect_
import com.elvetec.ui.ActStatus_
import com.elvetec.ui.StatusType
import com.elvetec.ui.home.ActCategories_
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StatusTest {

    /**
     * These are getters, so each use reads the current test's application and builds a fresh
     * MyPrefs_ over it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = MyPrefs_(app)

    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8, so a JSON body can
     * be compared as a string; it throws if the request has no body.
     */
    private fun Request.text() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    /**
     * setup() creates, starts and resumes the activity; the isEditing extra is false by default,
     * which is the first-setup case.
     */
    private fun launch(editing: Boolean = false) =
        Robolectric.buildActivity(ActStatus_::class.java, ActStatus_.intent(app).isEditing(editing).get()).setup().get()

    private fun dialog(): Dialog {
        StandIn.waitUntil { true }
        // Fails the test at once if the latest dialog has been dismissed, so every helper that
        // reads or taps a dialog acts only on one still showing.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun dialogTexts() = StandIn.visibleTexts(dialog().window!!.decorView)

    private fun tapInDialog(id: Int) = dialog().findViewById<View>(id).performClick()

    private fun awaitStarted(activity: Activity): Intent {
        // peek leaves the intent queued, and it is taken only once present, so nextStartedActivity
        // below is not null.
        StandIn.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** A user who has been set up with the given status and now changes it from the profile. */
    private fun editingUserWithStatus(status: StatusType): ActStatus_ {
        // Stores a token from a getSession call, together with the status value, in prefs before
        // launch, so the screen opens for a user who is already set up.
        val token = Backend.getInstance(app).getSession().blockingFirst().data.token
        Backend.refreshSessionToken(token)
        prefs.edit().sessionToken().put(token).lifeStatus().put(status.value).apply()
        return launch(editing = true)
    }

    @Test
    fun aNewUserAgreesGetsASessionThatIsSentAndReadyUpdatesTheUser() {
        // Counted first so that only requests made after this point are compared: launching must
        // send exactly one, the session request.
        val before = StandIn.requests.size
        val status = launch()
        // The token appearing in prefs marks that the session answer has arrived.
        StandIn.waitUntil { prefs.sessionToken().get().isNotEmpty() }
        val token = prefs.sessionToken().get()
        assertEquals(listOf("/api/v1/auth/session"), StandIn.requests.drop(before).map { it.url.encodedPath })

        assertTrue(dialogTexts().contains("I agree"))
        tapInDialog(R.id.openUrl)
        // Tapping openUrl starts an activity whose data is the terms URL; the dialog stays open
        // until agreeButton is tapped.
        assertEquals(app.getString(R.string.terms_url), shadowOf(status).nextStartedActivity.dataString)
        tapInDialog(R.id.agreeButton)
        assertTrue(prefs.agreedToPrivacyPolicy().get())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        status.findViewById<View>(R.id.statusButtonReady).performClick()
        val next = awaitStarted(status)
        assertEquals(ActCategories_::class.java.name, next.component!!.className)
        val update = StandIn.requests.last()
        assertEquals("PUT /api/v1/user", "${update.method} ${update.url.encodedPath}")
        // The update carries the session token from prefs in the Auth-Token header.
        assertEquals(token, update.header("Auth-Token"))
        assertEquals("""{"life_status":"ready_for_children"}""", update.text())

        // Launched again: agreed, logged in and with a status, it asks nothing and goes on.
        val again = launch()
        // takeIf makes a dialog that is still showing fail the check, while an older, dismissed
        // one counts as none.
        assertNull(ShadowDialog.getLatestDialog().takeIf { it.isShowing })
        assertEquals(ActCategories_::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // Even when the screen is skipped, the last request still goes to /api/v1/user.
        assertEquals("/api/v1/user", StandIn.requests.last().url.encodedPath)
    }

    @Test
    fun aPregnantUserWhoSaysNoIsComfortedAndTheUserIsUpdated() {
        val status = editingUserWithStatus(StatusType.PREGNANT)
        status.findViewById<View>(R.id.statusButtonReady).performClick()
        assertEquals(listOf("Change your status", "Are you no longer pregnant?", "No", "Yes"), dialogTexts())
        // Tapping No replaces the question with a second dialog, and its positive button goes on
        // to the next screen.
        tapInDialog(R.id.negativeButton)
        assertEquals("We are sorry", dialogTexts().first())
        tapInDialog(R.id.positiveButton)

        val next = awaitStarted(status)
        assertEquals(ActCategories_::class.java.name, next.component!!.className)
        // The activity was launched with isEditing set, and ActCategories_ receives isEdit as
        // true.
        assertTrue(next.getBooleanExtra("isEdit", false))
        // Saying no while pregnant sets the child birth date to today; it must match both the
        // request body and the millisecond value in prefs, once each is formatted as yyyy-MM-dd.
        val today = Date().format("yyyy-MM-dd")
        assertEquals("""{"child_birth_date":"$today","life_status":"ready_for_children"}""", StandIn.requests.last().text())
        assertEquals(today, Date(prefs.childBirthDate().get()).format("yyyy-MM-dd"))
    }

    @Test
    fun confirmedChangesGoOnToTheDate() {
        val toMom = editingUserWithStatus(StatusType.PREGNANT)
        toMom.findViewById<View>(R.id.statusButtonMom).performClick()
        // Two confirmations are needed: the first positive button opens the congratulation dialog,
        // and its OK starts ActDateSelect_ carrying the chosen StatusType.
        tapInDialog(R.id.positiveButton)
        assertEquals(listOf("Congratulations!", "Has your baby been born?", "OK"), dialogTexts())
        tapInDialog(R.id.positiveButton)
        val momDate = shadowOf(toMom).nextStartedActivity
        assertEquals(ActDateSelect_::class.java.name, momDate.component!!.className)
        assertEquals(StatusType.MOM, momDate.getSerializableExtra("statusType"))

        // A second activity, preset with a different status, checks the pregnant path within the
        // same test.
        val toPregnant = editingUserWithStatus(StatusType.READY_FOR_CHILDREN)
        toPregnant.findViewById<View>(R.id.statusButtonPregnant).performClick()
        assertEquals(listOf("Congratulations!", "Are you pregnant?", "OK"), dialogTexts())
        tapInDialog(R.id.positiveButton)
        assertEquals(StatusType.PREGNANT, shadowOf(toPregnant).nextStartedActivity.getSerializableExtra("statusType"))
    }
}
