/*
 * Hosts the app's five main screens in a ViewPager that is driven by a bottom navigation bar.
 * During setup it also asks for notification permission on newer Android, saves the push token and
 * sends it on, and loads the user's favourite article ids. afterViews builds the fragments and the
 * adapter, then keeps bar and pager in step both ways: a tapped item moves the pager to that
 * item's position in tabs, and a page change checks the menu item at the same position. The INDEX
 * constants, tabs, the menu items and getNavFragments must share one order, since a position in
 * one is used as an index into the others.
 */
package com.elvetec.ui

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elvetec.BaseActivity
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.adapter.NavigationPagerAdapter
import com.elvetec.backend.Backend
import com.elvetec.push.PushHelper
import com.elvetec.ui.academy.FragAcademy_
import com.elvetec.ui.bodychecker.FragBodyChecker_
import com.elvetec.ui.home.FragHome_
import com.elvetec.ui.profile.FragProfile_
import com.elvetec.ui.search.FragSearch_
import com.elvetec.viewmodel.ArticleViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity

const val TAG = "ActRoot"

const val INDEX_HOME = 0
const val INDEX_BODY = 1
const val INDEX_SEARCH = 2
const val INDEX_COURSES = 3
const val INDEX_PROFILE = 4

@EActivity(R.layout.activity_root)
open class ActRoot : BaseActivity() {

    /**
     * Menu item ids in page order. A tapped item's id is turned into a page through indexOf, so an
     * id missing here would give -1.
     */
    private val tabs = listOf(
        R.id.home,
        R.id.bodyChecker,
        R.id.search,
        R.id.academy,
        R.id.profile
    )

    /**
     * Page shown first. afterViews reads it once to check its menu item and to set the pager's
     * start page.
     */
    var selectedTab = INDEX_HOME

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // Runs for swipes and for code that sets currentItem, such as goToFragProfile; position is
        // used directly as a menu index.
        override fun onPageSelected(position: Int) {
            findViewById<BottomNavigationView>(R.id.navigationView).menu.getItem(position).isChecked = true
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    private lateinit var pagerAdapter: NavigationPagerAdapter

    private lateinit var fragments: List<Fragment>

    var favoriteArticlesDisposable: Disposable? = null

    @AfterViews
    fun afterViews() {
        findViewById<BottomNavigationView>(R.id.navigationView).itemIconTintList = null // Keep the icons' own colours

        // Android 13 notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PushHelper.instance(this).askNotificationPermission(this, this)
        }

        // Get push token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // On failure it only logs and returns, so no token is saved or sent to the
                // backend.
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            // Save push token in local pref
            MyPrefs_(this).pushToken().put(token)

            // Send push token to backend
            PushHelper.instance(this).updatePushToken(this)

        }

        findViewById<BottomNavigationView>(R.id.navigationView).menu
            .getItem(selectedTab)
            .isChecked = true

        fragments = getNavFragments()
        pagerAdapter = NavigationPagerAdapter(supportFragmentManager, fragments)

        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(getPageChangeListener())
        findViewById<ViewPager>(R.id.viewPager).currentItem = selectedTab

        findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemSelectedListener {
            // For example, tapping the search item gives indexOf 2 (INDEX_SEARCH), and the pager
            // moves to FragSearch_.
            val index: Int = tabs.indexOf(it.itemId)

            findViewById<ViewPager>(R.id.viewPager).currentItem = index
            // The home icon is swapped by hand because the tint list was cleared.
            if (index != INDEX_HOME) {
                findViewById<BottomNavigationView>(R.id.navigationView).menu.getItem(INDEX_HOME)
                        .setIcon(getDrawable(R.drawable.ic_home_inactive))
            } else {
                findViewById<BottomNavigationView>(R.id.navigationView).menu.getItem(INDEX_HOME)
                        .setIcon(getDrawable(R.drawable.ic_home_active))
                }
            // Returning true lets the bar show the tapped item as selected.
            true
        }

        getFavorites()
    }

    private fun getFavorites() {
        var favoriteArticlesIds: ArrayList<Int>? = null
        var hasError = false
        // Because doOnError sets hasError before retryUntil tests its condition, the first error
        // ends the retries and reaches the error handler below.
        favoriteArticlesDisposable = Backend.getInstance(this)
            .getFavoriteArticles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { hasError = true }
            .retryUntil { favoriteArticlesIds != null || hasError }
            .subscribe(
                { articleResponse ->
                    favoriteArticlesIds = ArrayList()
                    // An empty data list still yields an empty, non-null list, so the !! below
                    // cannot fail.
                    for (article in articleResponse.data) {
                        favoriteArticlesIds?.add(article.id)
                    }
                    ArticleViewModel()
                        .initFavorites(
                            favoriteArticlesIds!!
                        )
                }, { error ->
                    Log.d(TAG, error.message.toString())
                    hasError = true
                }
            )
    }

    /**
     * Returns the single listener instance that afterViews attaches to the pager.
     */
    fun getPageChangeListener(): ViewPager.OnPageChangeListener = pageChangeListener

    /**
     * Changing the page fires onPageSelected, which checks the profile item; the home icon is not
     * swapped here, since only the navigation listener does that.
     */
    fun goToFragProfile() {
        findViewById<ViewPager>(R.id.viewPager).currentItem = INDEX_PROFILE
    }

    /**
     * Builds new fragments on each call, in the same order as tabs and the INDEX constants.
     */
    private fun getNavFragments(): List<Fragment> {
        return listOf(
            FragHome_(),
            FragBodyChecker_(),
            FragSearch_(),
            FragAcademy_(),
            FragProfile_()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the fragment the adapter gives for the visible page. pagerAdapter
        // is lateinit, so this needs afterViews to have run.
        pagerAdapter.getItem(findViewById<ViewPager>(R.id.viewPager).currentItem).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Stops the favourites request from reaching initFavorites after the activity is gone.
        favoriteArticlesDisposable?.dispose()
        super.onDestroy()
    }
}
