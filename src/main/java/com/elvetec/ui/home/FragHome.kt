/*
 * Home screen that builds one scrolling feed. After the views are bound, it sets up the list and
 * adapter, then refreshContent clears the list, adds a greeting and requests the user. The user
 * response adds its row and then starts the home-content request, whose sections (quote, new
 * items, categories, articles) are therefore appended after the user row. isRefreshing blocks
 * overlapping refreshes and is cleared either by the user request's error callback or by
 * identifyUserForPurchases. Favorite articles are observed separately and applied to the same
 * adapter, while the listener objects open detail screens or toggle favorites.
 */
package com.elvetec.ui.home

import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvetec.BaseConnectionFragment
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.adapter.HomeAdapter
import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.adapter.delegate.QuoteDelegate
import com.elvetec.adapter.delegate.SectionCategoriesDelegate
import com.elvetec.adapter.delegate.SectionNewItemsDelegate
import com.elvetec.adapter.delegate.UserStatusDelegate
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.NewItem
import com.elvetec.backend.model.Quote
import com.elvetec.backend.response.HomeResponse
import com.elvetec.backend.response.ModelResponse
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.FavoritesHelper
import com.elvetec.helpers.SectionCategories
import com.elvetec.helpers.SectionHeader
import com.elvetec.helpers.SectionNewItems
import com.elvetec.helpers.Utils
import com.elvetec.ui.ActRoot
import com.elvetec.ui.academy.ActCourseDetail_
import com.elvetec.viewmodel.ArticleViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.identifyWith
import kotlinx.android.synthetic.main.fragment_home.*
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.sharedpreferences.Pref

@EFragment(value = R.layout.fragment_home)
open class FragHome : BaseConnectionFragment() {

    @Pref
    lateinit var prefs: MyPrefs_

    lateinit var adapter: HomeAdapter

    @AfterViews
    fun afterViews() {
        fitBelowStatusBar(recyclerView!!)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        // The first lambda handles plain article taps. The listener properties passed after it are
        // initialized when the fragment is constructed, so they are already set here.
        adapter = HomeAdapter({
            ActArticleDetail_.intent(activity).article(it).start()
        }, onSectionCategoriesClickListener, onQuoteClickListener, onFavoriteClickListener, onProfileImageViewClickListener, onNewItemClickListener)
        recyclerView!!.adapter = adapter

        // Read before refreshContent because the greeting getter appends this name. The empty
        // default gives a greeting without a name.
        userName = prefs.userName().getOr("")
        refreshContent()
        checkRefresh()

        updateFavoriteArticles()

        AnalyticsHelper.setScreen(activity, getString(R.string.ga_screen_home))
    }

    private fun updateFavoriteArticles() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime. A null list is
        // ignored, so the adapter keeps its current favorite state.
        ArticleViewModel().getFavoriteArticles().observe(viewLifecycleOwner, Observer { favoriteArticles ->
            if (favoriteArticles != null) {
                FavoritesHelper.updateFavoriteArticles(favoriteArticles, adapter)
            }
        })
    }

    val onSectionCategoriesClickListener = object : SectionCategoriesDelegate.OnSectionCategoriesClickListener {
        override fun onCategoryClick(category: Category) {
            ActCategoryDetail_.intent(activity).category(category).start()
        }

        override fun onAllCategoriesClick() {
            ActCategories_.intent(activity).isOverview(true).start()
        }
    }

    val onNewItemClickListener = object: SectionNewItemsDelegate.OnNewItemsClickListener {
        override fun onNewItemClick(item: NewItem) {
            // Items with a course open the course screen by id. All other items open the article
            // they carry.
            if (item.hasCourse()) {
                ActCourseDetail_.intent(activity).courseId(item.course?.id.toString()).start()
            } else {
                ActArticleDetail_.intent(activity).article(item.article).start()
            }
        }
    }

    val onQuoteClickListener = object : QuoteDelegate.OnQuoteClickListener {
        override fun onFavoriteClick(quote: Quote) {
            activity?.let {
                FavoritesHelper.toggleFavoriteQuote(it, quote, adapter)
            }
        }

        override fun onShareClick(quote: Quote, screenshot: Bitmap) {
            if (activity != null) {
                // Debounce for sharing. lastClickTime is set only after a share goes through, so a
                // second tap 400 ms later returns because 400 < 600.
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDebounceTime)
                    return

                val params = Bundle().apply {
                    putInt(getString(R.string.ga_param_quote_id), quote.id)
                }
                AnalyticsHelper.logEvent(activity!!, getString(R.string.ga_event_share_quote), params)

                Utils.shareScreenshot(activity!!, screenshot)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    val onFavoriteClickListener = object : ArticleDelegate.OnFavoriteClickListener {
        override fun onFavoriteClick(article: Article) {
            FavoritesHelper.toggleFavoriteArticle(activity!!, article, adapter)
        }
    }

    val onProfileImageViewClickListener = object : UserStatusDelegate.OnProfileImageViewClickListener {
        override fun onProfileImageViewClick() {
            (activity as ActRoot).goToFragProfile()
        }
    }

    override fun refreshContent() {
        // A refresh already in flight makes further calls no-ops until isRefreshing is cleared in
        // getUser's error path or identifyUserForPurchases.
        if (isRefreshing)
            return

        isRefreshing = true

        if (context != null) {
            // The loader is shown only when online. Offline, the list is still cleared and the
            // user request still runs, leaving its error callback to drive the error view.
            if (Utils.hasInternetConnection(context!!)) {
                // Show progress bar
                progressLoader!!.visibility = View.VISIBLE
                setVisibilityForErrorView(false, errorView, recyclerView)
            }

            adapter.clear()

            // The greeting is always the first row, added before any network result.
            adapter.addItem(this.greeting)

            getUser()
        }
    }

    private val greeting: String
        get() {
            var greeting = getString(Utils.getTimeOfDayGreetingRes())
            if (userName.isNotEmpty()) greeting += ", $userName"
            return greeting
        }

    var userName = ""

    private fun getUser() {
        activity?.let {
            // On a user-request error the flag is reset and home content is still loaded, so the
            // sections appear without a user row.
            ApiLiveData<ModelResponse<ApiUser>>().getData(Backend.getInstance(it).getUser()) {
                isRefreshing = false
                getHomeContent()
            }.observe(this@FragHome, Observer { response ->
                with(response) {
                    // The user row goes in first because the home-content request starts only from
                    // here or from the error callback.
                    adapter.addItem(data)
                    getHomeContent()
                    // The cast reads the numeric id used as the purchases identity. The identifier
                    // and life-status fields are stored or sent to analytics afterwards.
                    identifyUserForPurchases((data as ApiUser).id)
                    prefs.userIdentifier().put(data.identifier)
                    AnalyticsHelper.setUserLifeStatusProperties(it, data.lifeStatus, data.childBirthDate)
                }
            })
        }
    }

    private fun getHomeContent() {
        activity?.let {
            // On failure, the loader is hidden and the error view replaces the list. Rows added
            // earlier stay in the adapter.
            ApiLiveData<HomeResponse>().getData(Backend.getInstance(activity!!).getHomeContent()) {
                progressLoader!!.visibility = View.GONE
                setVisibilityForErrorView(true, errorView, recyclerView)
            }.observe(this, Observer {
                with(it) {
                    progressLoader!!.visibility = View.GONE
                    setVisibilityForErrorView(false, errorView, recyclerView)

                    data.quote?.let {
                        it.showHeader = true
                        adapter.addItem(it)
                    }

                    // The "what's new" header is added only together with a non-empty item list.
                    if (!data.newItems.isNullOrEmpty()) {
                        adapter.addItem(SectionHeader(getString(R.string.header_whats_new).capitalize()))
                        adapter.addItem(SectionNewItems(data.newItems))
                    }

                    // The categories section is added unconditionally, with its own header and
                    // "show all" label, even when the category list is empty.
                    adapter.addItem(SectionCategories(SectionHeader(getString(R.string.header_preferences), getString(R.string.header_show_all)), data.categories))

                    if (data.articles.isNotEmpty()) {
                        adapter.addItem(SectionHeader(getString(R.string.header_articles)))
                        adapter.addItems(data.articles)
                    }
                }
            })
        }
    }

    private fun identifyUserForPurchases(userNumber: Long) {
        // Identification happens only while the stored id is still the default 0. The id is
        // written only inside the identifyWith callback, so a later refresh retries until that
        // callback runs.
        if (prefs.userId().getOr(0) == 0L) {
            // Identify the user for purchases
            Purchases.sharedInstance.identifyWith(userNumber.toString()) {
                prefs.userId().put(userNumber)
            }
        }

        // Clears the refresh guard on the successful user path, whether or not identification was
        // needed.
        isRefreshing = false
    }

    @Click(R.id.tryAgain)
    open fun tryAgain() {
        this.refreshContent()
    }

    override fun onNetworkAvailable() {
        // Reloads only if an error is showing and the view still exists, so a restored connection
        // does not reset a loaded feed.
        if (hasError && view != null) {
            refreshContent()
        }
    }

    /**
     * Shared by refreshContent, getUser and identifyUserForPurchases to serialize refreshes.
     */
    private var isRefreshing = false

    private var lastClickTime: Long = 0
    /**
     * Minimum gap in milliseconds between accepted share taps, compared against
     * SystemClock.elapsedRealtime.
     */
    private var clickDebounceTime: Long = 600
}
