/*
 * Registers the stored push token with the backend and asks the user for notification permission.
 * updatePushToken does nothing unless a session token is saved; otherwise it sends the push token
 * with the device id, model and OS version. On success handleResponse writes the token back and
 * disposes the subscription. Every path through updatePushToken ends by calling onComplete.
 */
package com.elvetec.push

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.elvetec.MyPrefs_
import com.elvetec.backend.Backend
import com.elvetec.backend.request.PushRegistrationRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.androidannotations.annotations.EBean

@EBean
open class PushHelper {
    companion object {
        /**
         * Passes the application context to the generated factory, so no Activity context is
         * handed to it.
         */
        fun instance(context: Context): PushHelper = PushHelper_.getInstance_(context.applicationContext)
    }

    /**
     * Set by updatePushToken and disposed in handleResponse once registration succeeds.
     */
    private var responseDisposable: Disposable? = null

    open fun updatePushToken(context: Context, onComplete: () -> Unit = { }) {
        val myPrefs = MyPrefs_(context)
        // Without a session token nothing is sent, but the callback still runs so callers are not
        // left waiting.
        myPrefs.sessionToken().getOr(null) ?: run {
            onComplete(); return }

        val pushToken = myPrefs.pushToken().getOr(null)
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val model = "${Build.MANUFACTURER} ${Build.MODEL}"
        val version = Build.VERSION.RELEASE
        val request = PushRegistrationRequest(
            pushToken,
            deviceId,
            model,
            version)

        try {
            responseDisposable = Backend.getInstance(context)
                .registerDevice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // A null stored token is saved back as an empty string.
                    handleResponse(context, pushToken ?: "", onComplete)
                }, {
                    onComplete()
                })
        } catch (e: Throwable) {
            onComplete()
        }
    }

    open fun handleResponse(context: Context, pushToken: String, onComplete: () -> Unit = { }) {
        MyPrefs_(context).pushToken().put(pushToken)
        responseDisposable?.dispose()
        onComplete()
    }

    open fun askNotificationPermission(context: Context, activity: AppCompatActivity) {
        // The Activity Result API needs registration before the activity is started, so call this
        // early, such as in onCreate; the result is ignored.
        val postPermissionLaunch = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()) {}

        if (context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            postPermissionLaunch.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
