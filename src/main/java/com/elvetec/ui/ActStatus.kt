/*
 * Lets the user pick a life status, either during onboarding or when changing it later, and then
 * sends them to the next screen. On start it shows either the edit layout or the privacy dialog.
 * It jumps to the categories screen when a status and a session token are already stored outside
 * edit mode, and asks for an anonymous session when no token is stored. Each status button goes
 * through showStatusChangeDialog, which may chain confirmation dialogs before a callback picks
 * either the date selection screen or updateUser. The dialog callbacks write statusType and
 * stillMomAfterPregnant, and the later steps read them.
 */
package com.elvetec.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elvetec.BaseActivity
import com.elvetec.R
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiSession
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.extension.format
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.ErrorHelper
import com.elvetec.helpers.Utils
import com.elvetec.ui.home.ActCategories_

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

import java.util.Date
import com.elvetec.backend.response.ModelResponse

@EActivity(R.layout.activity_status)
open class ActStatus : BaseActivity() {

    /**
     * True when opened to change an existing status; it switches the layout, skips the privacy
     * dialog and the automatic jump to categories, and is passed on to the next screens.
     */
    @Extra
    @JvmField
    var isEditing = false
    /**
     * Set only when the user declines the pregnant-to-ready dialog; it makes the Mom path save at
     * once, and updateUser then adds today's date as the child birth date.
     */
    private var stillMomAfterPregnant = false
    /**
     * Written by the button handlers and dialog callbacks before updateUser or
     * setStatusTypeAndNext reads it; the pregnant path sets it only inside setStatusTypeAndNext.
     */
    private lateinit var statusType: StatusType
    /**
     * Stored status read once in afterViews; an empty value means none is stored, getByValue turns
     * it into null, and so no transition dialog is shown.
     */
    private lateinit var currentStatusTypeValue: String

    @AfterViews
    fun afterViews() {
        if (isEditing) {
            updateLayout()
        } else {
            showPrivacyPolicyDialog()
        }
        currentStatusTypeValue = prefs.lifeStatus().getOr("")
        // An empty stored token counts as logged out, which also triggers the anonymous session
        // request below.
        val isLoggedIn = prefs.sessionToken().get().isNotEmpty()
        // Only starts the categories screen; this activity stays on the back stack.
        if (currentStatusTypeValue.isNotEmpty() && isLoggedIn && !isEditing) {
            ActCategories_.intent(this).start()
        }
        if (!isLoggedIn) {
            getAnonymousSession()
        }
    }

    /**
     * Edit mode layout: shows the back arrow below the top margin, hides the logo, subtitle and
     * info text, and sets the title to the status question.
     */
    private fun updateLayout() {
       findViewById<ImageView>(R.id.arrowBack).visibility = View.VISIBLE
        Utils.setTopMargin(findViewById(R.id.arrowBack))
        findViewById<ImageView>(R.id.logoImage).visibility = View.GONE
        findViewById<TextView>(R.id.titleText).text = getString(R.string.status_question)
        findViewById<TextView>(R.id.subtitleText).visibility = View.GONE
        findViewById<LinearLayout>(R.id.infoTextLayout).visibility = View.GONE
    }

    private fun showPrivacyPolicyDialog() {
        // The dialog keeps appearing on each onboarding start until its callback stores the
        // agreement flag.
        if (!prefs.agreedToPrivacyPolicy().getOr(false)) {
            DialogHelper.showLegalAgreementDialog(
                this,
                findViewById<ConstraintLayout>(R.id.rootView),
            ) {
                prefs.agreedToPrivacyPolicy().put(true)
            }
        }
    }

    @Click(R.id.statusButtonPregnant)
    fun onPregnantButtonClick() {
        // statusType is not set here; setStatusTypeAndNext sets it once the dialog lets the flow
        // go on.
        showStatusChangeDialog(StatusType.PREGNANT) {
            setStatusTypeAndNext(StatusType.PREGNANT)
        }
    }

    @Click(R.id.statusButtonMom)
    fun onMomButtonClick() {
        statusType = StatusType.MOM
        showStatusChangeDialog(StatusType.MOM) {
            // Example: current status pregnant, the user taps Mom and declines the first dialog;
            // the flag becomes true, so the status is saved straight away instead of asking for a
            // date.
            if (stillMomAfterPregnant) {
                updateUser()
            } else {
                setStatusTypeAndNext(StatusType.MOM)
            }
        }
    }

    @Click(R.id.statusButtonReady)
    fun onReadyButtonClick() {
        statusType = StatusType.READY_FOR_CHILDREN
        showStatusChangeDialog(StatusType.READY_FOR_CHILDREN) {
            // This check can fail because showFromPregnantToOther sets statusType to MOM when its
            // first dialog is accepted: pregnant to ready, accept twice, and the flow goes to date
            // selection as MOM, while declining keeps READY_FOR_CHILDREN and saves it.
            if (statusType == StatusType.READY_FOR_CHILDREN) {
                updateUser()
            } else {
                setStatusTypeAndNext(StatusType.MOM)
            }
        }
    }

    private fun showStatusChangeDialog(selectedStatusType: StatusType, onPositiveButton: () -> Unit) {
        val currentStatusType = StatusType.getByValue(currentStatusTypeValue)
        when (selectedStatusType) {
            StatusType.PREGNANT -> {
                if (currentStatusType == StatusType.READY_FOR_CHILDREN) {
                    DialogHelper.showStatusUpdateDialog(
                        this,
                        findViewById(R.id.rootView),
                        getString(R.string.status_ready_to_pregnant_title),
                        getString(R.string.status_ready_to_pregnant_message),
                        onPositive = onPositiveButton,
                    )
                } else {
                    onPositiveButton()
                }
            }
            StatusType.MOM, StatusType.READY_FOR_CHILDREN -> {
                if (currentStatusType == StatusType.PREGNANT) {
                    showFromPregnantToOther { onPositiveButton() }
                } else {
                    onPositiveButton()
                }
            }
        }
        // Runs right after the dialog is shown or the callback has run, whatever the user later
        // answers.
        val screenValue = if (isEditing) R.string.ga_screen_setup_status else R.string.ga_screen_setup_status_onboarding
        AnalyticsHelper.setScreen(this, getString(screenValue))
    }

    /**
     * Two-step dialog: accepting sets statusType to MOM and then confirms the mom change, while
     * declining sets stillMomAfterPregnant and shows the sorry dialog; onPositiveButton runs only
     * from the second dialog's positive button.
     */
    private fun showFromPregnantToOther(onPositiveButton: () -> Unit) {
        DialogHelper.showStatusUpdateDialog(
            this,
            findViewById(R.id.rootView),
            getString(R.string.status_pregnant_to_ready_title),
            getString(R.string.status_pregnant_to_ready_message),
            true,
            onPositive = {
                statusType = StatusType.MOM
                DialogHelper.showStatusUpdateDialog(
                    this,
                    findViewById(R.id.rootView),
                    getString(R.string.status_pregnant_to_mom_title),
                    getString(R.string.status_pregnant_to_mom_message),
                    onPositive = onPositiveButton,
                )
            },
            onNegative = {
                stillMomAfterPregnant = true
                DialogHelper.showStatusUpdateDialog(
                    this,
                    findViewById(R.id.rootView),
                    getString(R.string.status_sorry_title),
                    getString(R.string.status_sorry_message),
                    onPositive = onPositiveButton,
                )
            },
        )
    }

    private fun setStatusTypeAndNext(selectedStatusType: StatusType) {
        statusType = selectedStatusType
        // Passes the chosen status and the edit flag on to date selection, which takes the flow
        // from here.
        ActDateSelect_.intent(this)
            .statusType(statusType)
            .isEdit(isEditing)
            .start()
    }

    @Click(R.id.arrowBack)
    fun onArrowBackClick() {
        onBackPressed()
    }

    // Get an anonymous session token from the backend for this user
    private fun getAnonymousSession() {
        // Errors only show a simple dialog; the token is stored only on success.
        ApiLiveData<ModelResponse<ApiSession>>().getData(
            Backend.getInstance(this).getSession(),
            error = {
                DialogHelper.createSimple(
                    this,
                    ErrorHelper.getErrorMessage(this, it),
                )?.show()
            },
        ).observe(this) {
            prefs.sessionToken().put(it.data.token)
            // Stored in prefs for later launches and handed to Backend for the current instance.
            Backend.refreshSessionToken(it.data.token)
        }
    }

    // Update user with selected life status
    private fun updateUser() {
        // Shows progress over the ready button while the request runs; both the error path and the
        // success path turn it off again.
        Utils.setLoading(true, findViewById(R.id.progressActive), findViewById(R.id.statusButtonReady))
        val request = UpdateUserRequest()
        request.lifeStatus = statusType.value

        // If one of the last dialogs says so, set the current date as child birth date
        if (stillMomAfterPregnant) {
            // Today's date in year-month-day form, sent only when the user declined the
            // pregnant-to-ready dialog.
            request.childBirthDate = Date().format("yyyy-MM-dd")
        }
        ApiLiveData<ModelResponse<ApiUser>>().getData(
            Backend.getInstance(this).updateUser(request),
            error = {
                Utils.setLoading(false, findViewById(R.id.progressActive), findViewById(R.id.statusButtonReady))
                DialogHelper.createSimple(this, ErrorHelper.getErrorMessage(this, it))?.show()
            },
        ).observe(this) {
            Utils.setLoading(false, findViewById(R.id.progressActive), findViewById(R.id.statusButtonReady))
            // Stored once the server has taken it, so a failed update leaves the old status.
            prefs.lifeStatus().put(statusType.value)
            // The returned birth date is stored only in that same declined-dialog flow, and only
            // when the server sent one back.
            if (stillMomAfterPregnant && it.data.childBirthDate != null) {
                prefs.childBirthDate().put(it.data.childBirthDate!!.time)
            }
            // The edit flag is passed on so the categories screen knows whether this was
            // onboarding or a change.
            ActCategories_
                .intent(this)
                .isEdit(isEditing)
                .start()
        }
    }
}
