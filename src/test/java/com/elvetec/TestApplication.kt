package com.elvetec

import android.provider.Settings

/**
 * The app as the tests run it (robolectric.properties): MyApplication, which adds nothing to
 * BaseApplication, on a device that has an id, talking to the stand-in backend.
 */
class TestApplication : BaseApplication() {
    override fun onCreate() {
        StandIn.start()
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        super.onCreate()
    }
}
