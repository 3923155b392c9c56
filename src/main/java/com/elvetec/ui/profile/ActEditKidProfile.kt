/*
 * Creates a new kid or edits an existing one, depending on whether a kid was passed in as an
 * extra. The screen's views are bound to that kid object, and the name input and date picker write
 * straight into it. Saving checks the name and birth date, then sends an add or update request. If
 * an image was picked, it uploads the image once the server returns the kid, and then hands the
 * kid back as the activity result. Deleting is reachable only in edit mode and returns the removed
 * id instead.
 */
package com.elvetec.ui.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elvetec.BR
import com.elvetec.ImagePickActivity
import com.elvetec.R
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiKid
import com.elvetec.backend.request.KidRequest
import com.elvetec.extension.format
import com.elvetec.extension.onChange
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.FragDatePicker
import com.elvetec.helpers.Utils
import com.elvetec.views.CustomEditText
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import com.elvetec.backend.response.ModelResponse
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.OptionsMenu

@EActivity(R.layout.act_edit_kid_profile)
@OptionsMenu(R.menu.menu_edit)
open class ActEditKidProfile : ImagePickActivity() {
    /**
     * The object every input edits in place; after a successful save it is replaced by the kid the
     * server returns.
     */
    @Extra
    @JvmField
    var kid: ApiKid? = null
    /**
     * Chooses between the update and add calls when saving, and decides whether the options menu
     * is shown.
     */
    private var isEditMode = true
    /**
     * Set when a save starts and cleared on every exit path of it: validation failure, request
     * error or success. Taps on save while a request runs are ignored.
     */
    private var isBusy = false
    /**
     * Set only by onImagePicked; once the kid is saved, it decides whether an image upload happens
     * before finishing.
     */
    private var shouldUpdateKidImage = false
    private var viewDataBinding: ViewDataBinding? = null

    override fun afterViews() {
        super.afterViews()

        // ToolBar: status bar margin
        val toolBarParams = findViewById<Toolbar>(R.id.toolbar).layoutParams as ConstraintLayout.LayoutParams
        // Pushes the toolbar below the status bar; the params must be assigned back on the next
        // line to take effect.
        toolBarParams.topMargin = Utils.getStatusBarHeight(this)
        findViewById<Toolbar>(R.id.toolbar).layoutParams = toolBarParams

        // ToolBar
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))

        // ToolBar: back button
        enableBackButton(findViewById(R.id.toolbar), R.drawable.ic_arrow_left_primary)

        // No kid given: add mode with an empty kid
        if (kid == null) {
            isEditMode = false
            // Gives binding and the name listener an object to write into; the add request never
            // sends this id.
            kid = ApiKid(0L, null, null, null)
        }

        // Bind User
        bindUser()

        // Put the Cursor at the End in First Name Input
        findViewById<CustomEditText>(R.id.kidNameInput).setSelection(findViewById<CustomEditText>(R.id.kidNameInput).text?.length ?: 0)

        // Update Kid: First Name
        updateKidName()
    }

    private fun bindUser() {
        // Must run after kid is resolved above, because the binding holds the instance passed here
        // and the name listener mutates that same object.
        viewDataBinding = DataBindingUtil.bind(findViewById(R.id.rootLayout))
        // binding variable holding the kid
        viewDataBinding?.setVariable(BR.item, kid)
        viewDataBinding?.executePendingBindings()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val item = menu?.findItem(R.id.menu_edit)
        val menuActionText = item?.actionView?.findViewById<TextView>(R.id.menuActionText)
        // The delete action lives in the menu's custom action view, so it needs its own click
        // listener rather than menu item handling.
        menuActionText?.setOnClickListener {
            showDeleteKidConfirmation()
        }

        // Returning false in add mode hides the menu, so delete is offered only for a kid that
        // already exists.
        return if (isEditMode) {
            super.onPrepareOptionsMenu(menu)
        } else {
            false
        }
    }

    // ---------------------------- Update First Name
    private fun updateKidName() {
        // Every text change writes the name into kid, so validation in updateKid sees the current
        // input.
        findViewById<CustomEditText>(R.id.kidNameInput).onChange {
            kid?.name = it
        }
    }

    // ---------------------------- Events
    @Click(R.id.kidAvatarImage)
    fun onKidAvatarClick() {
        imagePickerHelper.startImageChooser(this)
    }

    @Click(R.id.birthDateLayout)
    fun onBirthDateLayoutClick() {
        showDatePicker()
    }

    @Click(R.id.saveKidButton)
    fun onSaveKidButtonClick() {
        updateKid()
    }

    // ---------------------------- Date Picker
    private fun showDatePicker() {
        val initialDate = Calendar.getInstance()
        // The picker opens on the saved birth date if there is one, otherwise on today.
        if (kid?.hasBirthDate() == true) {
            initialDate.time = kid!!.birthDate!!
        }
        val onDateSelectedListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val date = Calendar.getInstance()
            date.set(Calendar.YEAR, year)
            date.set(Calendar.MONTH, month)
            date.set(Calendar.DATE, dayOfMonth)
            kid?.birthDate = date.time
            // Makes the bound views re-read kid so the new birth date is displayed.
            viewDataBinding?.invalidateAll()
        }
        FragDatePicker(onDateSelectedListener, initialDate, Calendar.getInstance().timeInMillis).show(supportFragmentManager, "birthDatePicker")
    }

    // ---------------------------- Update Kid
    private fun updateKid() {
        if (isBusy) return
        isBusy = true
        when {
            // The name is checked before the birth date, so only the first missing field is
            // reported.
            kid?.name.isNullOrEmpty() -> {
                isBusy = false
                DialogHelper.createSimple(this, getString(R.string.kids_first_name_is_required))?.show()
            }
            kid?.birthDate == null -> {
                isBusy = false
                DialogHelper.createSimple(this, getString(R.string.kids_birth_date_is_required))?.show()
            }
            else -> {
                // The birth date is sent as yyyy-MM-dd, for example 5 March 2018 becomes
                // 2018-03-05.
                val request = KidRequest(kid!!.name!!, kid!!.birthDate!!.format("yyyy-MM-dd"))
                Utils.setLoading(true, findViewById<ProgressBar>(R.id.progressIndicator), findViewById<MaterialButton>(R.id.saveKidButton))
                val apiCall = if (isEditMode) {
                    Backend.getInstance(this).updateKid(kid!!.id!!, request)
                } else {
                    Backend.getInstance(this).addKid(request)
                }
                // The error callback restores the button and shows the error; the observer below
                // handles success.
                ApiLiveData<ModelResponse<ApiKid>>().getData(apiCall, { throwable ->
                    isBusy = false
                    Utils.setLoading(false, findViewById<ProgressBar>(R.id.progressIndicator), findViewById<MaterialButton>(R.id.saveKidButton))
                    DialogHelper.showError(this, throwable)
                }).observe(this) {
                    isBusy = false
                    Utils.setLoading(false, findViewById<ProgressBar>(R.id.progressIndicator), findViewById<MaterialButton>(R.id.saveKidButton))

                    kid = it.data
                    // The kid now exists on the server, so saving again updates it.
                    isEditMode = true
                    // The upload needs the kid's server id, so it waits until add or update has
                    // returned the kid.
                    if (shouldUpdateKidImage) {
                        imageFile?.let { file -> updateKidImage(file) }
                    } else {
                        setResultAndFinish()
                    }
                }
            }
        }
    }

    private fun setResultAndFinish() {
        val resultIntent = Intent()
        resultIntent.putExtra("kid", kid)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    // ---------------------------- Remove Kid
    private fun showDeleteKidConfirmation() {
        DialogHelper.createSimple(this, getString(R.string.kids_delete_confirmation_android, kid?.name))?.negativeButton(R.string.cancel) {
            it.dismiss()
        }?.positiveButton(R.string.delete) {
            deleteKid()
        }?.show()
    }

    private fun deleteKid() {
        // On success the caller gets removedKidId instead of the kid, so it can drop that entry.
        ApiLiveData<Unit>().getData(Backend.getInstance(this).deleteKid(kid!!.id!!), {
            DialogHelper.showError(this, it)
        }) {
            val resultIntent = Intent()
            resultIntent.putExtra("removedKidId", kid!!.id!!)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    // ---------------------------- Update Kid Image
    override fun onImagePicked(file: File) {
        // The preview is set on the main thread after 300 ms. The path and flag are stored at
        // once, so the next save uploads the file.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<CircleImageView>(R.id.kidAvatarImage).setImageURI(Uri.fromFile(file))
        }, 300)
        kid?.avatarFilePath = file.absolutePath
        shouldUpdateKidImage = true
    }

    private fun updateKidImage(imageFile: File) {
        // The picked file is sent as a multipart/form-data request body.
        val requestFile = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        ApiLiveData<ModelResponse<ApiKid>>().getData(Backend.getInstance(this).updateKidImage(kid!!.id, requestFile), {
            DialogHelper.showError(this, it)
        }).observe(this) {
            // Only the avatar is copied from the response before the kid is returned as the
            // result.
            kid?.avatar = it.data.avatar
            setResultAndFinish()
        }
    }
}
