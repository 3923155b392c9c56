/*
 * Lets an Activity get images from either the camera or the gallery. A list dialog picks the
 * source, Dexter requests the matching runtime permissions, and once all are granted the matching
 * multipicker object launches its picker. Results reach this class only through onPickImageResult
 * or onCaptureImageResult; these hand the returned Intent to the picker created earlier, and the
 * library's onImagesChosen and onError callbacks are passed on to the ImageHelperListener. Because
 * the two pickers are lateinit fields set only in openImageChooser, calling a result method before
 * its source was opened throws UninitializedPropertyAccessException.
 */
package com.elvetec.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elvetec.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage

/**
 * Chooses the branch in openImageChooser; any value other than TYPE_CAMERA takes the gallery
 * branch.
 */
private const val TYPE_CAMERA = 0
private const val TYPE_GALLERY = 1

class ImagePicker(val context: Activity, val listener: ImageHelperListener) : ImagePickerCallback {
    interface ImageHelperListener {
        fun onImagesChosen(images: List<ChosenImage>)
        fun onError(errorMessage: String)
    }

    /**
     * Assigned only in the gallery branch of openImageChooser and read by onPickImageResult.
     */
    lateinit var imagePicker: com.kbeanie.multipicker.api.ImagePicker
    lateinit var cameraImagePicker: CameraImagePicker

    fun startImageChooser() {
        DialogHelper.createSimpleList(
            context,
            R.array.image_chooser
        ) { _, itemPosition, _ ->
            when (itemPosition) {
                0 -> checkCameraPermissions()
                1 -> checkGalleryPermissions()
            }
        }?.show()
    }

    private fun checkCameraPermissions() {
        // Camera capture asks for CAMERA together with WRITE_EXTERNAL_STORAGE, and the picker
        // opens only if both are granted.
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : BaseMultiplePermissionsListener() {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        // If any permission is denied, even one of the two, this falls to the else
                        // branch.
                        if (report.areAllPermissionsGranted()) {
                            openImageChooser(TYPE_CAMERA)
                        } else {
                            // The listener hears about the denial first; the dialog that follows
                            // lets the user jump to this app's settings page to grant it by hand.
                            onError("error: missing camera permissions")

                            val errorMessage =
                                context.getString(R.string.image_picker_camera_error)
                            DialogHelper.createSimple(context, errorMessage)
                                ?.positiveButton(
                                    R.string.open_app_settings,
                                    click = {
                                        openDeviceAppSettings(context)
                                    })
                                ?.negativeButton(R.string.cancel, click = {
                                    it.dismiss()
                                })
                                ?.show()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // With a null token no rationale is shown and the pending request is neither
                    // continued nor cancelled.
                    token?.let {
                        val rationaleMessage =
                            context.getString(R.string.image_picker_camera_rationale)
                        DialogHelper.showRationale(context, rationaleMessage, token)?.show()
                    }
                }

            })
            .check()
    }

    /**
     * Mirrors checkCameraPermissions, but asks for READ_EXTERNAL_STORAGE instead of CAMERA and
     * opens the gallery picker.
     */
    private fun checkGalleryPermissions() {
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : BaseMultiplePermissionsListener() {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        if (report.areAllPermissionsGranted()) {
                            openImageChooser(TYPE_GALLERY)
                        } else {
                            onError("error: missing gallery permissions")

                            val errorMessage =
                                context.getString(R.string.image_picker_gallery_error)
                            DialogHelper.createSimple(context, errorMessage)
                                ?.positiveButton(
                                    R.string.open_app_settings,
                                    click = {
                                        openDeviceAppSettings(context)
                                    })
                                ?.negativeButton(R.string.cancel, click = {
                                    it.dismiss()
                                })
                                ?.show()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.let {
                        val rationaleMessage =
                            context.getString(R.string.image_picker_gallery_rationale)
                        DialogHelper.showRationale(context, rationaleMessage, token)?.show()
                    }
                }

            })
            .check()
    }

    private fun openImageChooser(which: Int) {
        if (which == TYPE_CAMERA) {
            // A new picker is built on every call, replacing any earlier one, and its callback is
            // set to this class before pickImage so results come back here.
            cameraImagePicker = CameraImagePicker(context)
            cameraImagePicker.setImagePickerCallback(this)
            cameraImagePicker.pickImage()
        } else {
            imagePicker = com.kbeanie.multipicker.api.ImagePicker(context)
            imagePicker.setImagePickerCallback(this)
            imagePicker.pickImage()
        }
    }

    fun onPickImageResult(resultCode: Int, data: Intent?) {
        // A cancelled pick or a null Intent is ignored, and the listener is not told.
        if (resultCode == Activity.RESULT_OK && data != null) {
            imagePicker.submit(data)
        }
    }

    fun onCaptureImageResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Unlike the gallery path, data is passed even when it is null.
            cameraImagePicker.submit(data)
        }
    }

    /**
     * The library's mutable list is passed on to the listener as a read-only List.
     */
    override fun onImagesChosen(list: MutableList<ChosenImage>) {
        listener.onImagesChosen(list)
    }

    override fun onError(error: String) {
        listener.onError(error)
    }

    fun openDeviceAppSettings(context: Context) {
        // The settings page opened is for the fixed package id in the Uri, not one taken from the
        // context.
        context.startActivity(
            Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.elvetec.howaboutmom")
            )
        )
    }
}
