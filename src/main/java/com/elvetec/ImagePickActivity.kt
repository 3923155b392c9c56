/*
 * Serves as the base for screens that let the user pick an image. An ImagePickerHelper built after
 * views are bound receives activity results and reports picks to imagePickerListener, which stores
 * the first file in imageFile and hands it to the subclass's onImagePicked.
 */
package com.elvetec

import android.content.Intent
import android.util.Log
import com.elvetec.helpers.ImagePickerHelper
import java.io.File
import org.androidannotations.annotations.AfterViews
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import org.androidannotations.annotations.EActivity

private const val TAG = "ImagePickActivity"

@EActivity
abstract class ImagePickActivity : BaseActivity() {
    var imageFile: File? = null
    lateinit var imagePickerHelper: ImagePickerHelper

    /**
     * Empty picks are ignored; with several files only the first is kept.
     */
    val imagePickerListener = object : ImagePickerHelper.ImagePickerListener {
        override fun onError(message: String?) {
            Log.d(TAG, message ?: "")
        }

        override fun onImagePicked(files: Array<MediaFile>, imageSource: MediaSource) {
            if (files.isEmpty()) {
                return
            }
            imageFile = files.first().file
            onImagePicked(imageFile ?: return)
        }
    }

    abstract fun onImagePicked(file: File)

    @AfterViews
    open fun afterViews() {
        imagePickerHelper = ImagePickerHelper(imagePickerListener)
    }

    /**
     * Every activity result is forwarded to the helper, so afterViews must have run first or the
     * lateinit field throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePickerHelper.activityResult(requestCode, resultCode, data, this)
    }
}
