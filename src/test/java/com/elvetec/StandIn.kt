package com.elvetec

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.elvetec.backend.Backend
import com.elvetec.stub.StubBackend
import okhttp3.Interceptor
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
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

    /** A set-up user on a fresh session of the stand-in, as Router expects one; returns its token. */
    fun signIn(): String {
        val app = RuntimeEnvironment.getApplication()
        val token = Backend.getInstance(app).getSession().blockingFirst().data.token
        Backend.refreshSessionToken(token)
        MyPrefs_(app).edit().sessionToken().put(token).seenFirstOnboarding().put(true).completedOnboarding().put(true).apply()
        return token
    }

    /** "METHOD path" of the requests sent with this token. */
    fun sent(token: String) = requests.filter { it.header("Auth-Token") == token }
        .map { "${it.method} ${it.url.encodedPath.removePrefix("/api/v1/")}" }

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

    /** The texts a user sees on the screen, in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun visibleTexts(activity: Activity) = visibleTexts(activity.window.decorView)

    /** The shown views that read exactly this text; fields being typed into are left out. */
    fun find(view: View, text: String): List<View> = when {
        view is TextView && view !is EditText && view.text.toString() == text && view.getGlobalVisibleRect(Rect()) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Taps the text as a user would (the last one where several show it): the nearest view around it that takes clicks. */
    fun tap(activity: Activity, text: String) {
        var view = find(activity.window.decorView, text).last()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE) on the test). */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
