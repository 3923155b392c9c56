/*
 * Robolectric tests of the home tab of the root screen, plus top-level helpers that RootTest in
 * this package also uses. Each test first creates a signed-in user with setUpUser. It then builds
 * ActRoot_ and waits with loaded() until an article row is bound and the loader is hidden. After
 * that it reads or clicks rows through row(), which lays the list out on the spot, and checks the
 * intents it drains with nextStarted. failRequests and Backend.refreshSessionToken(token) switch
 * the session off and on again, so the error and reload paths can be driven.
 */
package com.elvetec.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Quote
import com.elvetec.backend.request.SelectedCategoriesRequest
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.helpers.SectionCategories
import com.elvetec.helpers.SectionNewItems
import com.elvetec.helpers.Utils
import com.elvetec.ui.ActRoot
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.INDEX_PROFILE
import com.elvetec.ui.academy.ActCourseDetail_
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.ui.home.ActCategories_
import com.elvetec.ui.home.ActCategoryDetail_
import com.elvetec.ui.home.FragHome
import com.elvetec.viewmodel.RefreshViewModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * A getter, so each read reaches the application of the test that is running rather than one kept
 * from an earlier test.
 */
internal val app get() = RuntimeEnvironment.getApplication()
internal val api get() = Backend.getInstance(app)

/** A set-up user (as RouterTest makes one) who chose the categories 1 and 2; returns its token. */
internal fun setUpUser(name: String = ""): String {
    // The token is kept by callers so that, after failRequests, Backend.refreshSessionToken(token)
    // can restore a working session.
    val token = StandIn.signIn()
    MyPrefs_(app).edit().userName().put(name).apply()
    // Blocks until the selection is stored, so the home screen launched afterwards already lists
    // these two categories ("Pregnancy" and "Baby sleep" in the first test).
    api.selectedCategories(SelectedCategoriesRequest(listOf(1, 2))).blockingGet()
    return token
}

/** From here on the stand-in answers every call 401, as it does for an unknown token. */
internal fun failRequests() = Backend.refreshSessionToken("unknown-token")

/** The next screen started that fits, skipping others (the notification permission request). */
internal fun nextStarted(fits: (Intent) -> Boolean): Intent {
    // Each started intent that does not fit is consumed and lost for later calls; when the queue
    // is empty the loop ends by throwing.
    while (true) {
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no such screen started")
        if (fits(intent)) return intent
    }
}

/**
 * Matches on the component's class name, so an intent without a component, such as a chooser,
 * never fits.
 */
internal fun nextStarted(screen: Class<*>) = nextStarted { it.component?.className == screen.name }

/**
 * The rows are the model objects the adapter binds (Article, Quote, ApiUser, SectionNewItems,
 * SectionCategories and so on), in list order.
 */
internal fun RecyclerView.rows(): List<Any> = (adapter as BaseDelegationAdapter).items ?: emptyList()

/** The row view of an item, laid out now (without running the main looper). */
internal fun RecyclerView.row(item: Any): View {
    // indexOf compares with equals; an item that is not in the list gives -1, and the !! below
    // then fails.
    val position = rows().indexOf(item)
    scrollToPosition(position)
    // Measuring and laying out at the list's current size makes the RecyclerView create and bind
    // the holder for the scrolled-to position at once, instead of waiting for a layout pass posted
    // to the looper.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Compares the resource id the image's drawable was created from with the full-heart icon.
 */
internal fun ImageView.showsFull() = shadowOf(drawable).createdFromResId == R.drawable.ic_favorite_full

/** The calls to a path sent after the first `since` requests. */
internal fun calls(since: Int, path: String) = StandIn.requests.drop(since).filter { it.url.encodedPath.endsWith(path) }

/** The last call whose path has the given part, as "METHOD path". */
internal fun lastCall(part: String) = StandIn.requests.last { it.url.encodedPath.contains(part) }.let { "${it.method} ${it.url.encodedPath}" }

/**
 * NATIVE graphics give views real pixel sizes and drawing, which the width and bitmap checks below
 * rely on; the 1600dp height lets more rows be laid out together.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class HomeTest {

    private lateinit var root: ActRoot
    /**
     * Looked up on each read: the home list is inside the pager's first child.
     */
    private val list get() = root.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * single() fails unless exactly one FragHome is attached.
     */
    private val home get() = root.supportFragmentManager.fragments.filterIsInstance<FragHome>().single()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun launch(): RecyclerView {
        root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
        return list
    }

    /**
     * Both parts are needed: articles can be in the list while the loader still covers it, and the
     * loader can be hidden before any article arrives.
     */
    private fun RecyclerView.loaded() = StandIn.waitUntil { rows().any { it is Article } && !home.requireView().shown(R.id.progressLoader) }

    @Test
    fun showsTheGreetingQuoteNewItemsCategoriesAndArticlesOfTheUser() {
        setUpUser("Ana")
        // A pregnant status with a birth date ten weeks ahead gives the user row its status texts,
        // which are compared below.
        api.updateUser(UpdateUserRequest().apply { name = "Ana"; lifeStatus = "pregnant"; childBirthDate = LocalDate.now().plusWeeks(10).toString() }).blockingFirst()
        val user = api.getUser().blockingFirst().data
        // The expected quote, new items and articles come from the same home content the screen
        // will load.
        val content = api.getHomeContent().blockingFirst().data
        val network = TestScheduler()
        // Network work is queued on this TestScheduler and does not run until triggerActions, so
        // the loader can be seen right after launch.
        RxJavaPlugins.setIoSchedulerHandler { network }
        val list = try {
            launch().also { assertTrue(home.requireView().shown(R.id.progressLoader)) }
        } finally {
            // Reset in finally, so later work in this and other tests runs on the real io
            // scheduler even if launch fails.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        network.triggerActions()
        list.loaded()
        val texts = StandIn.visibleTexts(list)
        // The first visible text is the time-of-day greeting followed by the stored name.
        assertEquals(app.getString(Utils.getTimeOfDayGreetingRes()) + ", Ana", texts.first())
        // The list of texts is the failure message, so a missing entry can be read off directly.
        assertTrue(texts.toString(), texts.containsAll(listOf(user.lifeStatusDisplayInfo(app), user.lifeStatusDisplayTimeInfo(app), "Quote of the day", content.quote!!.text, "What's new",
            content.newItems!![0].article!!.title, content.newItems!![1].course!!.title, "Your categories", "Show all",
            "Pregnancy", "Baby sleep", "Articles", content.articles[0].title)))
    }

    @Test
    fun itsRowsOpenTheirScreens() {
        setUpUser()
        val list = launch()
        list.loaded()
        val article = list.rows().filterIsInstance<Article>().first()
        list.row(article).performClick()
        // Compared by id, since the article read back from the extra need not be the row's own
        // object.
        assertEquals(article.id, (nextStarted(ActArticleDetail_::class.java).getSerializableExtra("article") as Article).id)

        val newItems = list.row(list.rows().filterIsInstance<SectionNewItems>().single()).findViewById<ViewGroup>(R.id.newItemsWrapper)
        newItems.getChildAt(0).performClick()
        // The first new item opens an article with id 10 and the second opens a course with id
        // "1"; both values come from the home content that StandIn serves.
        assertEquals(10, (nextStarted(ActArticleDetail_::class.java).getSerializableExtra("article") as Article).id)
        newItems.getChildAt(1).performClick()
        assertEquals("1", nextStarted(ActCourseDetail_::class.java).getStringExtra("courseId"))

        val categories = list.row(list.rows().filterIsInstance<SectionCategories>().single())
        categories.findViewById<ViewGroup>(R.id.categoriesWrapper).getChildAt(1).performClick()
        // Child 1 is the second selected category (id 2), shown as "Baby sleep".
        assertEquals("Baby sleep", (nextStarted(ActCategoryDetail_::class.java).getSerializableExtra("category") as Category).title)
        categories.findViewById<View>(R.id.allCategories).performClick()
        assertTrue(nextStarted(ActCategories_::class.java).getBooleanExtra("isOverview", false))

        list.row(list.rows().filterIsInstance<ApiUser>().single()).findViewById<View>(R.id.userImage).performClick()
        // The avatar does not start a screen; it switches the pager to the profile page.
        assertEquals(INDEX_PROFILE, root.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun aLoneNewItemSpansTheRowAndTwoAgainTakeTheirOwnWidth() {
        setUpUser()
        val list = launch()
        list.loaded()
        val adapter = list.adapter as BaseDelegationAdapter
        val section = list.rows().filterIsInstance<SectionNewItems>().single()
        val position = list.rows().indexOf(section)
        // Puts the given section in place of the list's section row, rebinds only that row, lays
        // it out and returns the width of each item's image.
        fun imageWidths(newItems: SectionNewItems): List<Int> {
            (adapter.items as MutableList<Any>)[position] = newItems
            adapter.notifyItemChanged(position, "rebind") // binds the row that shows again
            StandIn.waitUntil { true }
            val wrapper = list.row(newItems).findViewById<ViewGroup>(R.id.newItemsWrapper)
            return (0 until wrapper.childCount).map { wrapper.getChildAt(it).findViewById<View>(R.id.image).width }
        }
        // A section holding only the first new item is bound first, then the full two-item section
        // is bound again in the same position.
        val alone = imageWidths(SectionNewItems(section.newItems.take(1))).single()
        val two = imageWidths(section)
        // The single item is wider than either of the two, and the two are equal, so each takes
        // half the row.
        assertTrue("$alone $two", alone > two[0])
        assertEquals(two[1], two[0])
    }

    @Test
    fun showsTheErrorViewAndReloadsOnRetryOnRefreshAndWhenTheNetworkReturns() {
        val token = setUpUser()
        failRequests()
        val list = launch()
        // A lambda, so each check reads the error view's current visibility.
        val error = { home.requireView().shown(R.id.errorView) }
        StandIn.waitUntil(condition = error)
        assertTrue(StandIn.visibleTexts(root).contains("Try again"))

        // The session is valid again before the retry, so the reload succeeds.
        Backend.refreshSessionToken(token)
        home.requireView().findViewById<View>(R.id.tryAgain).performClick()
        list.loaded()
        assertTrue(!error() && list.visibility == View.VISIBLE)

        failRequests()
        // Posts a timestamp one past the fragment's last refresh; the test expects the fragment to
        // reload on a newer timestamp, and the failing session turns that reload into the error
        // view.
        RefreshViewModel().refreshTimestamp().postValue(home.lastRefreshTimestamp + 1)
        StandIn.waitUntil(condition = error)

        Backend.refreshSessionToken(token)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Every registered network callback is told a network is available, then the main looper
        // clock is moved two seconds so the reload that follows can run.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.loaded()
        assertTrue(!error())
    }

    @Test
    fun tappingTheQuoteSharesAPictureOfTheCard() {
        setUpUser()
        val list = launch()
        list.loaded()
        // Moves the main looper clock one second, so the posted work on the rows finishes before
        // the card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val card = list.row(list.rows().filterIsInstance<Quote>().single()).findViewById<View>(R.id.cardView)
        card.performClick()
        // The share goes through a chooser whose wrapped intent is the ACTION_SEND being checked.
        val send = nextStarted { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.elvetec.provider", uri.authority)
        // The shared file lies in the cache directory under the uri's last segment; decoding it
        // gives the picture.
        val picture = File(app.cacheDir, uri.lastPathSegment!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The picture has the card's pixel size, so it was drawn from the laid-out card.
        assertEquals(card.width to card.height, picture.width to picture.height)
    }
}
