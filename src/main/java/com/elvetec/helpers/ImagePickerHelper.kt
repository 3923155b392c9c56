/*
 * Lets the user pick one image from the gallery or take one with the camera, then hands the result
 * to an ImagePickerListener. startImageChooser asks for storage write permission below API 33
 * (Tiramisu) and then shows a two-option list. The camera option asks for camera permission first.
 * Each chosen option builds a new EasyImage and stores it in easyImage. The host activity must
 * pass its activity results to activityResult, which uses that stored instance to deliver the
 * files or an error.
 */
package com.elvetec.helpers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import com.elvetec.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

// Positions of the options in the image chooser list
private const val CAMERA = 0
private const val GALLERY = 1

/**
 * Helper class that manages the image picker and the camera
 */
class ImagePickerHelper(private val listener: ImagePickerListener) {

    /**
     * Null until the user picks an option; activityResult does nothing while it is null. A later
     * choice replaces the earlier instance.
     */
    private var easyImage: EasyImage? = null

    /**
     * Starts image chooser.
     *
     * @param context The activity that calls the method.
     */
    fun startImageChooser(context: Activity) {
        // From API 33 the storage permission request is skipped and the chooser opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showChooser(context)
        } else {
            Dexter.withContext(context)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            showChooser(context)
                        }

                        // A denial ends the flow without showing the chooser or telling the
                        // listener.
                        override fun onPermissionDenied(response: PermissionDeniedResponse) {

                        }

                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                            // Lets the request go on without showing a rationale to the user.
                            token.continuePermissionRequest()
                        }
                    })
                    .check()
        }

    }

    private fun showChooser(context: Activity) {
        // Create and show a list of options for getting an image
        val dialog = DialogHelper.createSimpleList(context, R.array.image_chooser) { _, position ->
            if (position == CAMERA) {
                requestAndOpenCamera(context)
            }
            if (position == GALLERY) {
                // The gallery instance allows a single image only.
                easyImage = EasyImage.Builder(context).allowMultiple(false).build()

                easyImage?.openGallery(context)
            }
        }
        dialog?.show()
    }

    private fun requestAndOpenCamera(context: Activity) {
        Dexter.withContext(context)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        // Built only after camera permission is granted, so activityResult cannot
                        // handle a camera result before then.
                        easyImage = EasyImage.Builder(context).build()
                        easyImage?.openCameraForImage(context)
                    }

                    // A denial ends the flow without opening the camera or telling the listener.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {

                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        // The token goes to the rationale dialog, and Dexter keeps the request
                        // pending until the token is continued or cancelled.
                        val dialog = DialogHelper.showRationale(context, context.getString(R.string.image_picker_camera_rationale), token)
                        dialog?.show()
                    }
                })
                .check()
    }

    /**
     * Forwards the activity result to the stored EasyImage, which turns it into picked files or an
     * error for the listener.
     */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
        easyImage?.handleActivityResult(requestCode, resultCode, data, activity, object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                listener.onImagePicked(imageFiles, source)
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                super.onImagePickerError(error, source)
                // The throwable's message may be null, so the listener receives a nullable string.
                listener.onError(error.message)
            }

        })
    }

    interface ImagePickerListener {
        fun onImagePicked(files: Array<MediaFile>, imageSource: MediaSource)
        fun onError(message: String?)
    }
}
