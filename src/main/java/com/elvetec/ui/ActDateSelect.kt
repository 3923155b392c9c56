/*
 * Lets the user choose a date whose default and allowed range depend on statusType, then sends it
 * to the backend with the status. getDateText both formats the shown date and stores the chosen
 * Calendar in pickerDate, which is what the picker opens on and updateUser sends. afterViews calls
 * it first, so pickerDate is set before any button works. On success the returned status and date
 * go to preferences and analytics, then the screen either finishes or opens categories.
 */
package com.elvetec.ui

import android.app.DatePickerDialog
import android.widget.ImageView
import android.widget.TextView
import com.elvetec.BaseActivity
import com.elvetec.R
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.extension.format
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.ErrorHelper
import com.elvetec.helpers.FragDatePicker
import com.elvetec.helpers.Utils
import com.elvetec.ui.home.ActCategories_
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import com.elvetec.backend.response.ModelResponse
import com.elvetec.backend.model.ApiUser

@EActivity(R.layout.activity_date_select)
open class ActDateSelect : BaseActivity() {

    /**
     * Filled from the launching intent's extras by AndroidAnnotations before afterViews runs.
     */
    @Extra
    @JvmField
    var isEdit = false

    /**
     * Must be non-null before Next is pressed, because updateUser reads it with !!.
     */
    @Extra
    @JvmField
    protected var statusType: StatusType? = null

    /**
     * Assigned only inside getDateText.
     */
    lateinit var pickerDate: Calendar

    @AfterViews
    open fun afterViews() {
        findViewById<TextView>(R.id.statusDateQuestion).text =
            getText(if (statusType == StatusType.PREGNANT) R.string.status_pregnant_date else R.string.status_mom_date)

        // With no date given this starts at today, or nine months ahead for PREGNANT, and also
        // initialises pickerDate.
        findViewById<TextView>(R.id.statusDateText).text = getDateText(statusType)

        val backArrow = findViewById<ImageView>(R.id.arrowBack)
        Utils.setTopMargin(backArrow)

        // Edit and onboarding flows report different analytics screen names.
        val screenName = if (isEdit) {
            getString(R.string.ga_screen_setup_date)
        } else {
            getString(R.string.ga_screen_setup_date_onboarding)
        }
        AnalyticsHelper.setScreen(this, screenName)
    }

    /**
     * A picked string with single-digit day and month such as "5-3-…" still parses under
     * dd-MM-yyyy and comes back zero-padded as "05-03-…".
     */
    open fun getDateText(lifeStatus: StatusType?, date: String? = null): String {

        val calendar = Calendar.getInstance()

        if (date != null) {
            val pickedDate = SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault()).parse(date)
            pickedDate?.let {
                calendar.time = pickedDate
            }
        } else if (lifeStatus == StatusType.PREGNANT) {
            // Only the first call for PREGNANT, without a picked date, defaults to EXTRA_MONTHS
            // ahead.
            calendar.add(Calendar.MONTH, EXTRA_MONTHS)
        }

        // Each call replaces pickerDate, so the picker and updateUser always use the latest shown
        // date.
        pickerDate = calendar

        return calendar.time.format(DISPLAY_DATE_PATTERN)
    }

    @Click(R.id.changeDate)
    open fun onChangeDateClick() {
        showDatePicker()
    }

    private fun showDatePicker() {
        //minDate
        val minDate = Calendar
            .getInstance()
            .run {
                // PREGNANT cannot pick a day before now; any other status has the epoch as its
                // lower bound.
                if (statusType == StatusType.PREGNANT) {
                    timeInMillis
                } else {
                    0L
                }
            }

        //maxDate
        val maxDate = when (statusType) {
            // MOM can pick up to now, PREGNANT up to EXTRA_MONTHS ahead, and any other status gets
            // 0L.
            StatusType.MOM -> {
                Calendar
                    .getInstance()
                    .timeInMillis
            }
            StatusType.PREGNANT -> {
                Calendar
                    .getInstance()
                    .run {
                        add(Calendar.MONTH, EXTRA_MONTHS)

                        timeInMillis
                    }
            }
            else -> 0L
        }

        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val date = "$day-${month + 1}-$year"
            findViewById<TextView>(R.id.statusDateText).text = getDateText(statusType, date)
        }

        FragDatePicker(
            listener = listener,
            selectedDate = pickerDate,
            maxDate = maxDate,
            minDate = minDate,
        )
            .show(supportFragmentManager, "datePicker")
    }

    @Click(R.id.next)
    open fun onNextClick() {
        updateUser()
    }

    @Click(R.id.arrowBack)
    open fun onArrowBackClick() {
        onBackPressed()
    }

    private fun updateUser() {
        // Loading is turned on here and turned off in both the error and success callbacks.
        Utils.setLoading(
            true,
            findViewById(R.id.progressActive),
            findViewById(R.id.next)
        )

        val req = UpdateUserRequest().apply {
            lifeStatus = statusType!!.value
            // The backend receives yyyy-MM-dd, which differs from the display pattern.
            childBirthDate = pickerDate.time.format("yyyy-MM-dd")
        }

        // The getData lambda handles failures with a dialog, while observe receives only
        // successful responses.
        ApiLiveData<ModelResponse<ApiUser>>()
            .getData(Backend.getInstance(this).updateUser(req)) {
                Utils.setLoading(
                    false,
                    findViewById(R.id.progressActive),
                    findViewById(R.id.next)
                )

                DialogHelper
                    .createSimple(this, ErrorHelper.getErrorMessage(this, it))
                    ?.show()
            }
            .observe(this) {

                Utils.setLoading(
                    false,
                    findViewById(R.id.progressActive),
                    findViewById(R.id.next)
                )

                prefs.lifeStatus().put(it.data.lifeStatus)
                // A null birth date is stored as 0L.
                prefs.childBirthDate()
                    .put(it.data.childBirthDate?.time ?: 0L)

                AnalyticsHelper.setUserLifeStatusProperties(
                    this,
                    it.data.lifeStatus,
                    it.data.childBirthDate
                )

                // callingActivity is non-null only when the screen was started for a result, so it
                // returns to that caller instead of going on.
                if (callingActivity != null) {
                    finish()
                    return@observe
                }

                // Otherwise the flow goes on to categories with the same isEdit flag.
                ActCategories_
                    .intent(this)
                    .isEdit(isEdit)
                    .start()
            }
    }
}
