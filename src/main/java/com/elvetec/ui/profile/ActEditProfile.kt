/*
 * Edits the profile of the user passed in as an extra and keeps that object in step with the
 * backend and prefs. afterViews binds the user to the scroll container and inflates one row per
 * kid. The typed name is sent to the backend when the keyboard is dismissed with back, on Done, on
 * pause and on back press; empty or unchanged names send nothing. A picked image is uploaded and
 * only the returned avatar is copied back. Kid edits come back through onUpdateKidResult, are
 * merged into user.kids, and the rows are rebuilt.
 */
package com.elvetec.ui.profile

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.elvetec.BR
import com.elvetec.ImagePickActivity
import com.elvetec.R
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiKid
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.backend.response.ModelResponse
import com.elvetec.databinding.RowKidBinding
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.Utils
import com.elvetec.ui.ActDateSelect_
import com.elvetec.ui.ActStatus_
import com.elvetec.ui.StatusType
import com.elvetec.views.CustomEditText
import com.elvetec.views.EditTextImeBackListener
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.OnActivityResult

/**
 * Request code for ActEditKidProfile_, used both to add a new kid and to edit an existing one;
 * results arrive in onUpdateKidResult.
 */
private const val REQUEST_UPDATE_KID = 227
/**
 * Request code used when opening ActDateSelect_ from the status time row.
 */
private const val REQUEST_UPDATE_BIRTHDATE = 811

@EActivity(R.layout.act_edit_profile)
open class ActEditProfile : ImagePickActivity() {

    /**
     * Read from the launching intent, so it must be set before afterViews, where every binding
     * reads it; successful edits change this object in place.
     */
    @Extra
    lateinit var user: ApiUser

    /**
     * Binding for the whole scroll container, kept so onResume can re-run it after user fields are
     * reloaded from prefs.
     */
    private var viewDataBinding: ViewDataBinding? = null
    /**
     * One binding per kid row, in user.kids order; bindKids clears it together with the row views.
     */
    private val kidsBindings = mutableListOf<RowKidBinding>()

    override fun afterViews() {
        super.afterViews()

        // Moves the toolbar below the status bar by setting its top margin to the status bar
        // height; reassigning layoutParams makes the view apply the changed margin.
        findViewById<Toolbar>(R.id.toolbar).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = Utils.getStatusBarHeight(this@ActEditProfile)
            layoutParams = params
        }

        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        enableBackButton(findViewById(R.id.toolbar), R.drawable.ic_arrow_left_primary)

        bindUser()
        bindKids()

        // Saves the name when the keyboard is closed with the back key, not only when Done is
        // pressed.
        findViewById<CustomEditText>(R.id.nameInput).setListener(object : EditTextImeBackListener {
            override fun onImeBack(text: String) {
                updateUserName()
            }
        })
        findViewById<CustomEditText>(R.id.nameInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateUserName()
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs after the save starts.
            false
        }

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_edit_profile))
    }

    private fun bindUser() {
        viewDataBinding = DataBindingUtil.bind(findViewById<ScrollView>(R.id.containerLayout))
        viewDataBinding?.apply {
            setVariable(BR.item, user)
            executePendingBindings()
        }
    }

    private fun bindKids() {
        // Clears both the binding list and the row views so repeated calls after a kid change do
        // not duplicate rows.
        kidsBindings.clear()
        findViewById<LinearLayout>(R.id.existingKidsLayout).removeAllViews()

        if (user.hasKids())
            user.kids.forEach { kid ->
                kid.isClickable = true
                // attachToParent is true, so each row is appended to existingKidsLayout in the
                // order of user.kids.
                val itemBinding = DataBindingUtil.inflate<RowKidBinding>(layoutInflater, R.layout.row_kid, findViewById(R.id.existingKidsLayout), true)
                itemBinding.apply {
                    item = kid
                    root.setOnClickListener {
                        // Each row opens the editor for its own kid; any change comes back under
                        // REQUEST_UPDATE_KID.
                        ActEditKidProfile_.intent(this@ActEditProfile).kid(kid).startForResult(REQUEST_UPDATE_KID)
                    }
                    kidsBindings.add(this)
                    executePendingBindings()
                }
            }
    }

    @Click(R.id.personAvatar)
    fun onPersonAvatarClick() {
        imagePickerHelper.startImageChooser(this)
    }

    override fun onImagePicked(file: File) {
        // The preview is shown 300 ms later on the main thread, while the upload below starts at
        // once; the two do not wait for each other.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<CircleImageView>(R.id.personAvatar).setImageURI(Uri.fromFile(file))
        }, 300)

        updateUserImage(file)
    }

    private fun updateUserImage(imageFile: File) {
        ApiLiveData<ModelResponse<ApiUser>>().getData(Backend.getInstance(this)
                .updateUserImage(imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull()))) {
            DialogHelper.showError(this, it)
        }.observe(this, androidx.lifecycle.Observer {
            user.avatar = it.data.avatar
        })
    }

    @Click(R.id.statusInput)
    fun onStatusInputClick() {
        ActStatus_.intent(this).isEditing(true).start()
    }

    @Click(R.id.statusTimeLayout)
    fun onStatusTimeClick() {
        // The date screen gets the StatusType looked up from the user's current lifeStatus value.
        ActDateSelect_.intent(this).statusType(StatusType.getByValue(user.lifeStatus)).startForResult(REQUEST_UPDATE_BIRTHDATE)
    }

    @Click(R.id.amAddKidLayout)
    fun onAddKidClick() {
        ActEditKidProfile_.intent(this).startForResult(REQUEST_UPDATE_KID)
    }

    @OnActivityResult(REQUEST_UPDATE_KID)
    fun onUpdateKidResult(resultCode: Int, @OnActivityResult.Extra kid: ApiKid?, @OnActivityResult.Extra removedKidId: Long?) {
        if (resultCode == Activity.RESULT_OK) {
            kid?.apply {
                // Matched by id, so an edited kid keeps its position: a kid with id 7 at index 2
                // is replaced at index 2, while an unknown id is appended at the end.
                val foundKid = user.kids.find { it.id == id }

                foundKid?.let {
                    val kidIndex = user.kids.indexOf(foundKid)
                    user.kids.removeAt(kidIndex)
                    user.kids.add(kidIndex, kid)
                } ?: user.kids.add(kid)
            }

            removedKidId?.apply {
                // Removes every kid with that id, so duplicates are removed too.
                user.kids.removeAll { it.id == removedKidId }
            }

            bindKids()

            // Only a RESULT_OK from the kid editor marks this screen's result as changed.
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onPause() {
        // Sends the name before the activity pauses, so edits are not lost when the screen is left
        // by other means than back.
        updateUserName()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads lifeStatus and childBirthDate from prefs on every resume; invalidateAll then
        // re-runs the bindings so the new values appear.
        user.lifeStatus = prefs.lifeStatus().get()

        val childBirthDate = prefs.childBirthDate().getOr(0)
        // A stored 0 is treated as no date, which leaves user.childBirthDate as it was.
        if (childBirthDate != 0L) {
            user.childBirthDate = Date(childBirthDate)
        }

        viewDataBinding?.invalidateAll()
    }

    /**
     * onResult runs at once when nothing changed, after the error dialog closes on failure, or
     * after the new name is stored.
     */
    private fun updateUserName(onResult: () -> Unit = {}) {
        val newName = findViewById<CustomEditText>(R.id.nameInput).text.toString()
        when {
            newName.isEmpty() || newName == user.name -> onResult()
            else -> {
                val request = UpdateUserRequest()
                request.name = newName
                ApiLiveData<ModelResponse<ApiUser>>().getData(Backend.getInstance(this).updateUser(request)) {
                    // When an error dialog is returned, onResult waits until it is dismissed.
                    DialogHelper.showError(this, it)?.onDismiss { onResult() }
                }
                        .observe(this, androidx.lifecycle.Observer {
                            // Keeps the name the server returned, not the typed text, in both
                            // prefs and user.
                            prefs.userName().put(it.data.name)
                            user.name = it.data.name
                            onResult()
                        })
            }
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)

        // Closing the screen is deferred until the name request finishes or its error dialog is
        // dismissed.
        updateUserName {
            super.onBackPressed()
        }
    }
}
