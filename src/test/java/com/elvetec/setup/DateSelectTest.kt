/*
 * Robolectric tests of ActDateSelect_, where a pregnant user picks a due date or a mother picks a
 * birth date, which is then sent to the backend in a PUT and stored. launch() returns a controller
 * that is not yet set up, so a test can set a calling activity first. pick() drives the
 * DatePickerDialog and checks its range. tapNextAndAwaitAnswer() taps next and returns the request
 * body once the answer has been stored.
 */
package com.elvetec.setup

import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.view.View
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.ui.ActDateSelect_
import com.elvetec.ui.StatusType
import com.elvetec.ui.home.ActCategories_
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class DateSelectTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = MyPrefs_(app)

    @Before
    fun newUser() {
        val token = Backend.getInstance(app).getSession().blockingFirst().data.token
        Backend.refreshSessionToken(token)
        // Only the token is stored. The life status stays empty, and tapNextAndAwaitAnswer waits
        // for it to change.
        prefs.edit().sessionToken().put(token).apply()
    }

    /**
     * The controller is not set up yet, so callers can change the activity before it is created.
     */
    private fun launch(status: StatusType) =
        Robolectric.buildActivity(ActDateSelect_::class.java, ActDateSelect_.intent(app).statusType(status).get())

    private fun text(activity: ActDateSelect_, id: Int) = activity.findViewById<android.widget.TextView>(id).text.toString()

    /** Opens the picker, checks its range against now (+ months), picks the date and confirms. */
    private fun pick(activity: ActDateSelect_, year: Int, month: Int, day: Int, minMonths: Int?, maxMonths: Int) {
        activity.findViewById<View>(R.id.changeDate).performClick()
        StandIn.waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The bound is computed when checked, so a one-minute tolerance covers the time since the
        // picker set its bounds.
        fun monthsAhead(months: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, months) }.timeInMillis
        // A null minMonths skips the lower-bound check.
        minMonths?.let { assertTrue(abs(picker.datePicker.minDate - monthsAhead(it)) < 60_000) }
        assertTrue(abs(picker.datePicker.maxDate - monthsAhead(maxMonths)) < 60_000)
        // pick takes a 1-based month but updateDate a 0-based one, so March 5, 2020 becomes
        // updateDate(2020, 2, 5).
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIn.waitUntil { !picker.isShowing }
    }

    private fun tapNextAndAwaitAnswer(activity: ActDateSelect_): String {
        val before = StandIn.requests.size
        activity.findViewById<View>(R.id.next).performClick()
        // The stored life status becomes non-empty only once the answer is handled, so this wait
        // ends after the response.
        StandIn.waitUntil { prefs.lifeStatus().get().isNotEmpty() }
        // Next must send exactly one request, a PUT to the user endpoint.
        val update = StandIn.requests.drop(before).single()
        assertEquals("PUT /api/v1/user", "${update.method} ${update.url.encodedPath}")
        return Buffer().also { update.body!!.writeTo(it) }.readUtf8()
    }

    @Test
    fun aDueDateIsPickedSentAndStoredFromTheAnswerThenCategoriesOpen() {
        val activity = launch(StatusType.PREGNANT).setup().get()
        // Until a date is chosen, the screen shows a default nine months ahead in dd-MM-yyyy.
        val inNineMonths = Calendar.getInstance().apply { add(Calendar.MONTH, 9) }.time
        assertEquals(listOf("When is your due date?", SimpleDateFormat("dd-MM-yyyy").format(inNineMonths)),
            listOf(text(activity, R.id.statusDateQuestion), text(activity, R.id.statusDateText)))

        // Two months ahead lies inside the allowed range, from now to nine months ahead.
        val dueDate = Calendar.getInstance().apply { add(Calendar.MONTH, 2) }
        val (year, month, day) = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { dueDate.get(it) }
        // Calendar's month is 0-based, so adding 1 matches pick's 1-based argument.
        pick(activity, year, month + 1, day, minMonths = 0, maxMonths = 9)
        val sent = SimpleDateFormat("yyyy-MM-dd").format(dueDate.time)
        assertEquals(SimpleDateFormat("dd-MM-yyyy").format(dueDate.time), text(activity, R.id.statusDateText))

        assertEquals("""{"child_birth_date":"$sent","life_status":"pregnant"}""", tapNextAndAwaitAnswer(activity))
        assertEquals("pregnant", prefs.lifeStatus().get())
        // The stored birth date is the sent date parsed back as local midnight, in milliseconds.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").parse(sent)!!.time, prefs.childBirthDate().get())
        // A pregnant user goes on to the category choice.
        assertEquals(ActCategories_::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBirthDateInThePastStartedForAResultFinishes() {
        val controller = launch(StatusType.MOM)
        // Set before setup so that the screen sees it was started for a result.
        shadowOf(controller.get()).setCallingActivity(ComponentName(app, "com.elvetec.ui.profile.ActEditProfile_"))
        val activity = controller.setup().get()
        assertEquals("When was your child born?", text(activity, R.id.statusDateQuestion))

        // A mother's date has no minimum and may be no later than today.
        pick(activity, 2020, 3, 5, minMonths = null, maxMonths = 0)
        assertEquals("""{"child_birth_date":"2020-03-05","life_status":"mom"}""", tapNextAndAwaitAnswer(activity))
        assertEquals("mom", prefs.lifeStatus().get())
        assertTrue(activity.isFinishing)
        // Started for a result, the screen finishes without opening categories.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
