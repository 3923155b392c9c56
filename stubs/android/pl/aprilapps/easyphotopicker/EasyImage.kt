/*
 * Stand-in for EasyImage (pl.aprilapps:easyimage), which no registry here serves. A small working
 * picker on Android's own intents, with only the members the app calls: the gallery through
 * ACTION_GET_CONTENT (ACTION_PICK if nothing handles that), the camera through ACTION_IMAGE_CAPTURE
 * into a file under the app's cache dir shared through the app's FileProvider
 * (<package>.provider, i.e. com.elvetec.provider). handleActivityResult copies a picked image into
 * a file under the cache dir and hands the files to the callback.
 */
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

private const val TAG = "EasyImage(stand-in)"
private const val REQUEST_GALLERY = 0x3A11
private const val REQUEST_CAMERA = 0x3A12
private const val FOLDER = "EasyImage"

enum class MediaSource { GALLERY, CAMERA_IMAGE }

/** A picked image, copied into [file]. */
class MediaFile(val file: File)

/** Receives the outcome of handleActivityResult. A cancelled pick calls nothing. */
abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)

    open fun onImagePickerError(error: Throwable, source: MediaSource) {
        Log.w(TAG, "picking from $source failed", error)
    }
}

class EasyImage private constructor(private val allowMultiple: Boolean) {

    class Builder(context: Context) {
        private var allowMultiple = false

        fun allowMultiple(allowMultiple: Boolean): Builder = apply { this.allowMultiple = allowMultiple }

        fun build(): EasyImage = EasyImage(allowMultiple)
    }

    /** Where the camera is asked to write; set by openCameraForImage. */
    private var cameraFile: File? = null

    fun openGallery(activity: Activity) {
        val getContent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        try {
            activity.startActivityForResult(getContent, REQUEST_GALLERY)
        } catch (e: ActivityNotFoundException) {
            try {
                val pick = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                activity.startActivityForResult(pick, REQUEST_GALLERY)
            } catch (e2: ActivityNotFoundException) {
                Log.w(TAG, "no gallery app", e2)
            }
        }
    }

    fun openCameraForImage(activity: Activity) {
        try {
            val file = File.createTempFile("camera_", ".jpg", folder(activity))
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraFile = file
            activity.startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: Exception) {
            // No camera app, or no file/provider to write to.
            Log.w(TAG, "camera could not be opened", e)
            cameraFile?.delete()
            cameraFile = null
        }
    }

    /** Handles the results of this instance's requests only; other request codes are ignored. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: DefaultCallback) {
        val source = when (requestCode) {
            REQUEST_GALLERY -> MediaSource.GALLERY
            REQUEST_CAMERA -> MediaSource.CAMERA_IMAGE
            else -> return
        }
        val taken = cameraFile.takeIf { source == MediaSource.CAMERA_IMAGE }
        if (source == MediaSource.CAMERA_IMAGE) cameraFile = null
        if (resultCode != Activity.RESULT_OK) {
            taken?.delete()
            return
        }
        val files = try {
            when (source) {
                MediaSource.GALLERY -> pickedUris(data).map { copyToFile(activity, it) }
                MediaSource.CAMERA_IMAGE -> listOf(
                    taken?.takeIf { it.length() > 0 } ?: throw IOException("The camera returned no image")
                )
            }.ifEmpty { throw IOException("No image was picked") }
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, source)
            return
        }
        callbacks.onMediaFilesPicked(files.map { MediaFile(it) }.toTypedArray(), source)
    }

    private fun pickedUris(data: Intent?): List<Uri> {
        val clip = data?.clipData
        if (clip != null && clip.itemCount > 0) {
            return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
                .let { if (allowMultiple) it else it.take(1) }
        }
        return listOfNotNull(data?.data)
    }

    private fun copyToFile(context: Context, uri: Uri): File {
        // The type is only for the file name; a resolver that can't tell (or throws) gives .jpg.
        val extension = runCatching { context.contentResolver.getType(uri) }.getOrNull()
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        val file = File.createTempFile("picked_", ".$extension", folder(context))
        try {
            val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
            input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
        } catch (e: Exception) {
            file.delete()
            throw e
        }
        return file
    }

    private fun folder(context: Context) = File(context.cacheDir, FOLDER).apply { mkdirs() }
}
