/*
 * Builds the profile screen as one RecyclerView list filled by a chain of backend calls.
 * loadContent clears the list and adds the header rows. The user request, the categories request
 * and then the favorite articles and quotes requests each append their rows once the previous step
 * answers, so rows keep that fixed order. Favorite articles and quotes are cached in two lists,
 * and only the selected tab's cache is shown; switching tabs rebuilds those rows from the caches
 * without a request. The shared isLoading flag stops a second reload or article load from starting
 * while one runs.
 */
package com.elvetec.ui.profile

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.BaseConnectionFragment
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.adapter.ProfileAdapter
import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.adapter.delegate.QuoteDelegate
import com.elvetec.adapter.delegate.SectionCategoriesDelegate
import com.elvetec.adapter.delegate.UserDelegate
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiKid
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Quote
import com.elvetec.backend.response.ArticlesResponse
import com.elvetec.backend.response.CategoriesResponse
import com.elvetec.backend.response.ModelResponse
import com.elvetec.backend.response.QuotesResponse
import com.elvetec.helpers.ActionOption
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.FavoritesHeader
import com.elvetec.helpers.FavoritesHelper
import com.elvetec.helpers.SectionCategories
import com.elvetec.helpers.SectionHeader
import com.elvetec.helpers.TextItem
import com.elvetec.helpers.Utils
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.ui.home.ActCategories_
import com.elvetec.ui.home.ActCategoryDetail_
import com.elvetec.viewmodel.ArticleViewModel
import com.elvetec.views.CustomErrorView
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.OnActivityResult
import org.androidannotations.annotations.sharedpreferences.Pref
import java.util.Date

/**
 * afterViews must run before any load step, because adapter, favoritesHeader and selectedTab are
 * lateinit and every step of the chain touches them.
 */
@EFragment(R.layout.fragment_profile)
open class FragProfile : BaseConnectionFragment() {

        /**
         * Read only by the user fallback in loadUser, where missing values become empty strings or
         * 0.
         */
        @Pref
        lateinit var prefs: MyPrefs_
        val onEditProfileClickListener = object : UserDelegate.OnEditProfileClickListener {
            override fun onEditProfileClick() {
                // Passes the last loaded user; the result comes back to onEditProfileResult, which
                // reloads the whole list on RESULT_OK.
                ActEditProfile_.intent(this@FragProfile).user(user)
                        .startForResult(REQUEST_EDIT_PROFILE)
            }
        }
        val onSectionCategoriesClickListener = object : SectionCategoriesDelegate.OnSectionCategoriesClickListener {
            override fun onAllCategoriesClick() {
                ActCategories_.intent(activity).isOverview(true).start()
            }

            override fun onCategoryClick(category: Category) {
                ActCategoryDetail_.intent(activity).category(category).start()
            }
        }
        val favoritesHeaderTabClickListener = object : FavoritesHeader.OnTabClickListener {
            override fun onTabClick(tab: FavoritesHeader.Tab) {
                // Both copies of the tab are updated: the header draws its selection, while the
                // loaders and the quote toggle read the fragment's selectedTab to decide what to
                // show.
                favoritesHeader.selectedTab = tab
                selectedTab = tab
                when (tab) {
                    FavoritesHeader.Tab.ARTICLES -> showFavoriteArticles()
                    FavoritesHeader.Tab.QUOTES_AND_TIPS -> showFavoriteQuotesAndTips()
                }
            }
        }
        val onQuoteClickListener = object : QuoteDelegate.OnQuoteClickListener {
            override fun onShareClick(quote: Quote, screenshot: Bitmap) {
                activity?.let {
                    val bundle = Bundle()
                    // The quote id is logged before the screenshot is shared; when the fragment
                    // has no activity, nothing happens.
                    bundle.putInt(getString(R.string.ga_param_quote_id), quote.id)
                    AnalyticsHelper.logEvent(it, getString(R.string.ga_event_share_quote), bundle)

                    Utils.shareScreenshot(it, screenshot)
                }
            }

            override fun onFavoriteClick(quote: Quote) {
                activity?.let {
                    FavoritesHelper.toggleFavoriteQuote(it, quote, adapter) {
                        // The callback runs after the toggle; only an un-bookmarked quote leaves
                        // the list, since the quotes tab shows favorites only.
                        if (!quote.isBookmarked) {
                            adapter.removeItem(quote)
                            favoriteQuotes.remove(quote)

                            // add placeholder (if needed)
                            if (favoriteQuotes.isEmpty()) {
                                adapter.addItem(getFavoritesPlaceholder(FavoritesHeader.Tab.QUOTES_AND_TIPS))
                            }
                        }
                    }
                }
            }
        }
        val onFavoriteArticleClickListener = object : ArticleDelegate.OnFavoriteClickListener {
            override fun onFavoriteClick(article: Article) {
                // activity!! throws if the fragment is detached when the click arrives.
                FavoritesHelper.toggleFavoriteArticle(activity!!, article, adapter, false)
            }
        }
        lateinit var adapter: ProfileAdapter
        lateinit var favoritesHeader: FavoritesHeader
        lateinit var selectedTab: FavoritesHeader.Tab
        /**
         * Cache of the last favorite articles response, kept even while the quotes tab is shown so
         * a tab switch needs no request.
         */
        var favoriteArticles: MutableList<Article> = mutableListOf()
        /**
         * Cache of the last favorite quotes response, used the same way as favoriteArticles.
         */
        var favoriteQuotes: MutableList<Quote> = mutableListOf()
        /**
         * Set by loadContent and loadFavoriteArticles; cleared when categories finish or fail,
         * when articles arrive, and in onFavoritesError.
         */
        private var isLoading: Boolean = false
        var user: ApiUser? = null
        /**
         * Height given to the empty-favorites placeholder row, set in afterViews.
         */
        private var favePlaceholderHeight: Float = 0f

    @AfterViews
        fun afterViews() {
            // A third of the screen height, e.g. 1920 px tall gives 640 px.
            favePlaceholderHeight = resources.displayMetrics.heightPixels / 3f
            fitBelowStatusBar(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
            // The adapter has to exist before loadContent below, which clears it and adds rows
            // straight away.
            adapter = ProfileAdapter(onEditProfileClickListener, onSectionCategoriesClickListener, { article: Article ->
                    ActArticleDetail_.intent(activity).article(article).start()
                }, onFavoriteArticleClickListener, onQuoteClickListener)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            favoritesHeader = FavoritesHeader(favoritesHeaderTabClickListener)
            // The fragment starts on whatever tab the header selects by default.
            selectedTab = favoritesHeader.selectedTab

            loadContent()
            checkRefresh()

            // Reload the favorite articles whenever the favorites change. The rows shown are
            // cleared only on the articles tab; on the quotes tab the reload refreshes the cache.
            ArticleViewModel().getFavoriteArticles().observe(viewLifecycleOwner) {
                if (it != null) {
                    // Here clearFavorites only removes rows; loadFavoriteArticles returns without
                    // a request while isLoading is true, as during the first load chain.
                    if (selectedTab == FavoritesHeader.Tab.ARTICLES) adapter.clearFavorites()
                    loadFavoriteArticles()
                }
            }

            AnalyticsHelper.setScreen(activity!!, getString(R.string.ga_screen_profile))
        }

        public override fun refreshContent() {
            loadContent()
        }

        /**
         * Rebuilds the list from the top; also the entry point for refresh, retry, network return
         * and a saved profile edit.
         */
        private fun loadContent() {
            context?.let {
                if (isLoading) return
                // With no connection, isLoading stays false and the error view is left as it is,
                // yet the list is still rebuilt and the user request still made.
                if (Utils.hasInternetConnection(it)) {
                    isLoading = true
                    setVisibilityForErrorView(false, requireView().findViewById<CustomErrorView>(R.id.errorView),
                            requireView().findViewById<RecyclerView>(R.id.recyclerView))
                }

                adapter.clear()

                adapter.addItem(ActionOption())
                adapter.addItem(TextItem(getString(R.string.profile_title), false,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                        "font/caslon_regular.otf", 32f, false, false, null))
                loadUser()
            }
        }

        private fun loadUser() {
            activity?.let{
                // getData takes the call and an error lambda; observe receives the successful
                // response, so exactly one of the two branches continues the chain.
                ApiLiveData<ModelResponse<ApiUser>>().getData(Backend.getInstance(it).getUser()) {
                    // Without a server response, show the profile stored in the preferences
                    val birthDate = prefs.childBirthDate().getOr(0L).let {
                        if(it != 0L) Date(it) else null
                    }

                    // Fallback profile built from stored name, life status and identifier, with id
                    // 0 and no kids.
                    val storedUser = ApiUser(0L, prefs.userName().getOr(""), "", prefs.lifeStatus().getOr(""), birthDate, null, prefs.userIdentifier().getOr(""), mutableListOf<ApiKid>())
                    user = storedUser
                    // Marked with hideEdit, unlike the server user added in the success branch.
                    storedUser.hideEdit=true
                    adapter.addItem(storedUser)

                    // Both branches go on to getCategories, so a failed user request still lets
                    // the rest of the list load.
                    getCategories()
                }.observe(this, { modelResponse ->
                        user = modelResponse.data
                        adapter.addItem(modelResponse.data)

                        // Kids section: a label row, one row per kid, then a Float row used as
                        // bottom padding.
                        if (modelResponse.data.hasKids()) {
                            adapter.addItem(TextItem(getString(R.string.kids_mother_of),
                                    false, ContextCompat.getColor(this.requireContext(), R.color.colorPrimary),
                                    "font/poppins_semi_bold.ttf", 16f, false, false, null))
                            adapter.addItems(modelResponse.data.kids)
                            adapter.addItem(resources.getDimension(R.dimen.extra_vertical_padding)) // bottom padding for last kid in list
                        }

                        getCategories()
                    })
            }
        }

        private fun getCategories() {

            ApiLiveData<CategoriesResponse>().getData(
                Backend.getInstance(requireContext()).getCategories())
            {
                    // A categories failure ends the chain: favorites are not requested and the
                    // error view replaces the list. Clearing isLoading lets tryAgain or
                    // onNetworkAvailable start loadContent again.
                    requireView().findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                    isLoading = false
                    setVisibilityForErrorView(true, requireView().findViewById<CustomErrorView>(R.id.errorView),
                            requireView().findViewById<RecyclerView>(R.id.recyclerView))
            }.observe(this, { categoriesResponse ->
                requireView().findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                setVisibilityForErrorView(false, requireView().findViewById<CustomErrorView>(R.id.errorView),
                        requireView().findViewById<RecyclerView>(R.id.recyclerView))
                // Must be cleared before getFavorites, because loadFavoriteArticles returns at
                // once while isLoading is true.
                isLoading = false

                val categories = categoriesResponse.data
                val sectionHeader = SectionHeader(getString(R.string.header_preferences), getString(R.string.header_show_all))
                val sectionCategories = SectionCategories(sectionHeader, categories)
                adapter.addItem(sectionCategories)

                getFavorites()
            })
        }

        /**
         * Adds the favorites title and tab header, then starts both favorites requests; their rows
         * land in whichever order the responses arrive.
         */
        private fun getFavorites() {
            adapter.addItem(TextItem(getString(R.string.profile_favorites), false, 0,
                    "font/caslon_regular.otf", 32f, false, false, null))
            adapter.addItem(favoritesHeader)
            loadFavoriteArticles()
            getFavoriteQuotes()
        }

        private fun loadFavoriteArticles() {
            // Skips overlapping article loads; the flag is cleared in the observer below or in
            // onFavoritesError.
            if (isLoading) return
            isLoading = true
            ApiLiveData<ArticlesResponse>().getData(
                Backend.getInstance(requireContext()).getFavoriteArticles(),
                 this::onFavoritesError
                ).observe(this, { favoriteArticlesResponse ->
                        isLoading = false

                        val articles = favoriteArticlesResponse.data
                        // The placeholder is added only on the articles tab. An empty list on the
                        // quotes tab goes to the else branch, which empties the cache and adds no
                        // rows.
                        if (articles.isEmpty() && selectedTab == FavoritesHeader.Tab.ARTICLES) {
                            favoriteArticles.clear()
                            adapter.addItem(getFavoritesPlaceholder(selectedTab))
                        } else {
                            // Each cached article is marked with hasBackground before it is shown.
                            articles.forEach { it.hasBackground = true }
                            favoriteArticles.clear()
                            favoriteArticles.addAll(articles)

                            if (selectedTab == FavoritesHeader.Tab.ARTICLES) {
                                // On the quotes tab the articles only refresh the cache, ready for
                                // showFavoriteArticles.
                                adapter.addItems(favoriteArticles)
                            }
                        }
                })
        }

    /**
     * Unlike loadFavoriteArticles, this neither checks nor sets isLoading, so repeated calls each
     * start a request.
     */
    fun getFavoriteQuotes() {

        ApiLiveData<QuotesResponse>().getData(
            Backend.getInstance(requireContext()).getFavoriteQuotes(),
             this::onFavoritesError
            ).observe(this, { favoriteQuotesResponse ->
                val quotes = favoriteQuotesResponse.data
                // Mirrors the articles case: placeholder only on the quotes tab, otherwise the
                // cache is replaced and rows are added only when that tab is selected.
                if (quotes.isEmpty() && selectedTab == FavoritesHeader.Tab.QUOTES_AND_TIPS) {
                    favoriteQuotes.clear()
                    adapter.addItem(getFavoritesPlaceholder(selectedTab))
                } else {
                    quotes.forEach { it.hasBackground = true }
                    favoriteQuotes.clear()
                    favoriteQuotes.addAll(quotes)

                    if (selectedTab == FavoritesHeader.Tab.QUOTES_AND_TIPS) {
                        adapter.addItems(favoriteQuotes)
                    }
                }
            })
    }

    /**
     * Shared error handler for both favorites requests; each failure with a message adds one text
     * row, so two failures add two rows.
     */
    private fun onFavoritesError(throwable: Throwable) {
        isLoading = false
        throwable.message?.let { adapter.addItem(TextItem(it, false)) }
    }

    /**
     * Picks the text for the given tab; the row is gray and as tall as favePlaceholderHeight.
     */
    private fun getFavoritesPlaceholder(selectedTab : FavoritesHeader.Tab) : TextItem {

            val title = when (selectedTab) {
                FavoritesHeader.Tab.ARTICLES -> getString(R.string.profile_favorites_articles_placeholder)
                FavoritesHeader.Tab.QUOTES_AND_TIPS ->  getString(R.string.profile_favorites_quotes_placeholder)
            }

            return TextItem(title, false,
                    ContextCompat.getColor(requireContext(), R.color.subtitleGray),
                    "font/poppins_semi_bold.ttf", 0f, true, false, favePlaceholderHeight)
        }



        private fun showFavoriteArticles() {
            // Drops the favorites rows currently shown, so rows from the other tab do not stay
            // mixed in.
            adapter.clearFavorites()

            if (favoriteArticles.isNotEmpty()) {
                // Rows come only from the cache; no request is made, so this shows whatever
                // loadFavoriteArticles last stored.
                adapter.addItems(favoriteArticles)
            } else {
                adapter.addItem(getFavoritesPlaceholder(FavoritesHeader.Tab.ARTICLES))
            }
        }

        private fun showFavoriteQuotesAndTips() {
            // Same swap as showFavoriteArticles, using the quotes cache and the quotes
            // placeholder.
            adapter.clearFavorites()

            if (favoriteQuotes.isNotEmpty()) {
                adapter.addItems(favoriteQuotes)
            } else {
                adapter.addItem(getFavoritesPlaceholder(FavoritesHeader.Tab.QUOTES_AND_TIPS))
            }
        }

        @OnActivityResult(REQUEST_EDIT_PROFILE)
        fun onEditProfileResult(resultCode: Int) {
            // A cancelled edit leaves the list as it is; a saved one rebuilds it so the new
            // profile row appears.
            if (resultCode == Activity.RESULT_OK) {
                loadContent()
            }
        }

        @Click(R.id.tryAgain)
        fun tryAgain() {
            // Reloads everything, not just the step that failed; loadContent ignores the tap while
            // a load is running.
            loadContent()
        }

        override fun onNetworkAvailable() {
            // Reloads only when the last load ended in an error and the view still exists, because
            // loadContent uses requireView.
            if (hasError && view != null) {
                loadContent()
            }
        }

    }
