package com.elvetec

import android.os.Looper
import com.elvetec.backend.Backend
import com.elvetec.stub.StubBackend
import okhttp3.Interceptor
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test support: the stand-in backend, started once for all tests, with Backend pointed at it before
 * its first use, and every request the app sends recorded.
 */
object StandIn {
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    val server: StubBackend by lazy {
        StubBackend.start(0).also {
            Backend.baseUrl = it.baseUrl()
            Backend.networkInterceptor = Interceptor { chain -> chain.proceed(chain.request().also { request -> requests.add(request) }) }
        }
    }

    fun start(): StubBackend = server

    /** Runs the main looper until the condition holds, while the app's calls run on their threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
