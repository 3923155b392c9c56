/*
 * Shows one article in a collapsing-toolbar screen, taking it ready-made from a launch extra or
 * loading it by id from the backend. Both paths end in setViews, which fills the header, builds a
 * fresh ArticleAdapter from the article's parts and logs analytics. The header favorite button and
 * the adapter's favorite delegate both call toggleFavoriteArticle, which sends an add or remove
 * request and flips isBookmarked only after success. The adapter is lateinit, so nothing may touch
 * it before setViews has run.
 */
package com.elvetec.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvetec.ActCollapsingToolbar
import com.elvetec.GlideApp
import com.elvetec.R
import com.elvetec.adapter.ArticleAdapter
import com.elvetec.adapter.delegate.FavoriteDelegate
import com.elvetec.adapter.delegate.ShareDelegate
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Tag
import com.elvetec.backend.response.ModelResponse
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.ErrorHelper
import com.elvetec.helpers.FavoriteTypes
import com.elvetec.helpers.TagsItem
import com.elvetec.helpers.TextItem
import com.elvetec.helpers.Utils
import com.elvetec.ui.search.ActSearchByTag_
import com.elvetec.viewmodel.ArticleViewModel

import kotlinx.android.synthetic.main.activity_article_detail.*

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

@SuppressLint("Registered")
@EActivity(R.layout.activity_article_detail)
open class ActArticleDetail : ActCollapsingToolbar() {

    @Extra
    @JvmField
    protected var article: Article? = null

    @Extra
    @JvmField
    protected var articleId: String? = null

    /**
     * Reassigned on every setViews call, so a rebuilt screen starts from an empty list instead of
     * appending duplicate rows.
     */
    open lateinit var adapter: ArticleAdapter

    @AfterViews
    open fun afterViews() {
        isDeepLinkActivity = true

        collapsingToolbar.visibility = View.INVISIBLE
        setCollapsingToolbarTypeFace()

        toolBar.title = ""
        setSupportActionBar(toolBar)
        enableBackButton(toolBar, R.drawable.ic_arrow_left_white)

        // If both extras are present, the passed article is drawn first and then redrawn when the
        // fetch for articleId returns.
        article?.let { setViews(it) }
        articleId?.let { getArticle(it) }
    }

    /**
     * The id string goes through toLong, so a non-numeric id throws NumberFormatException before
     * any request is made.
     */
    open fun getArticle(articleId: String) {
        progressLoader.visibility = View.VISIBLE

        ApiLiveData<ModelResponse<Article>>().getData(
            Backend.getInstance(this).getArticle(articleId.toLong())
        ) {
            // On failure the loader is hidden and a dialog is shown whose click handler calls
            // onBackPressed, leaving the screen.
            progressLoader.visibility = View.GONE
            DialogHelper.createSimpleWithClickHandler(this,
                ErrorHelper.getErrorMessage(this, it, getString(R.string.article_not_found)),
                { onBackPressed() },
                false
            ).show()
        }
            .observe(this) { response: ModelResponse<Article> ->
                progressLoader.visibility = View.GONE
                // Storing the response lets the share and favorite handlers use the fetched
                // article; when data is null the views stay unchanged.
                article = response.data
                article?.let { setViews(it) }
            }
    }

    open fun setViews(article: Article) {
        collapsingToolbar.visibility = View.VISIBLE
        collapsingToolbar.title = article.title
        contentTitle.text = article.title
        // The same colorInt sets the collapsed scrim and the layout background, so the header and
        // page share one tint.
        collapsingToolbar.setContentScrimColor(article.colorInt)
        layout.setBackgroundColor(article.colorInt)

        article.headerImage?.let {
            GlideApp.with(this).load(it.fullUrl).into(toolbarImage);
        }
        setTopTitle(article.category.title)
        favoriteButtonContainer.visibility = View.VISIBLE
        setFavoriteIndicator(article.isBookmarked)

        // Tapping a tag starts the tag search screen with that tag.
        adapter = ArticleAdapter(
            onFavoriteClickListener,
            onShareClickListener
        ) { tag -> ActSearchByTag_.intent(this).tag(tag).start() }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        Utils.setTopLayoutRoundedCorners(recyclerView)

        // setContent runs only after the adapter has been assigned above, because it adds rows to
        // it.
        fadeViewsWithTitleOnCollapse()
        setContent()

        favoriteButtonContainer.setOnClickListener { toggleFavoriteArticle() }

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_article_detail))
        AnalyticsHelper.logEvent(this, getString(R.string.ga_event_article_detail), Bundle().apply {
            putInt(getString(R.string.ga_param_article_id), article.id)
            putString(getString(R.string.ga_param_article_title), article.title)
        })
    }

    /**
     * The network-available hook is overridden to do nothing here.
     */
    override fun onNetworkAvailable() = Unit

    open fun setFavoriteIndicator(isFavorite: Boolean) {
        if (isFavorite) {
            favorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite_full));
        } else {
            favorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_favorite));
        }
    }

    open val onFavoriteClickListener: FavoriteDelegate.OnFavoriteClickListener =
        object : FavoriteDelegate.OnFavoriteClickListener {
            override fun onFavoriteClick() {
                toggleFavoriteArticle()
            }
        }

    open val onShareClickListener: ShareDelegate.OnShareClickListener =
        object : ShareDelegate.OnShareClickListener {
            override fun onShareClick() {
                // Sharing does nothing when no article is loaded or it has no shareUrl.
                article?.shareUrl?.let { Utils.shareUrl(this@ActArticleDetail, it) }
            }
        }

    /**
     * Rows are added in a fixed order: intro text, content items, the article object, its id, then
     * tags rebuilt as new Tag objects holding only id and title.
     */
    private fun setContent() {
        article?.let {
          adapter.addItem(
              TextItem(
                  article!!.intro,
                  false,
                  article!!.colorInt,
                  getString(R.string.font_semibold),
                  16f
              )
          )

            it.contents?.let { items -> adapter.addItems(items) }
            adapter.addItem(it)
            adapter.addItem(it.id)
            it.tags?.let { tags ->
                adapter.addItem(TagsItem(tags.map { tag -> Tag(tag.id, tag.title) }))
            }
        }
    }

    open fun toggleFavoriteArticle() {
        // A local copy allows smart casting and keeps both callbacks bound to this instance even
        // if the field is replaced later.
        val article = article
        if (article != null) {
            article.isLoadingFavorite = true
            // A full refresh lets rows that read isLoadingFavorite show the pending state before
            // the request returns.
            adapter.notifyDataSetChanged()
            favorite.visibility = View.GONE
            loadingIndicator.visibility = View.VISIBLE

            // An already bookmarked article gets a remove request; otherwise an add request.
            val articleRequest = if (article.isBookmarked) {
                Backend.getInstance(this)
                    .removeFavorite(FavoriteTypes.ARTICLES.value, article.id)
            } else {
                Backend.getInstance(this)
                    .addFavorite(FavoriteTypes.ARTICLES.value, article.id)
            }

            ApiLiveData<Unit>().getData(articleRequest, { t ->
                article.isLoadingFavorite = false
                // indexOf finds the row because setContent added this same article object; if the
                // field has since been replaced, the index may be -1.
                adapter.notifyItemChanged(adapter.items!!.indexOf(article))

                favorite.visibility = View.VISIBLE
                loadingIndicator.visibility = View.GONE
                DialogHelper.showError(this, t)
            }) {
                article.isLoadingFavorite = false
                // The bookmark flag is flipped only here, on success, so a failed request leaves
                // the old state shown.
                article.isBookmarked = !article.isBookmarked
                adapter.notifyItemChanged(adapter.items!!.indexOf(article))

                setFavoriteIndicator(article.isBookmarked)

                favorite.visibility = View.VISIBLE
                loadingIndicator.visibility = View.GONE

                // A new ArticleViewModel receives the same add or remove so it matches the server
                // change.
                val viewModel = ArticleViewModel()
                if (article.isBookmarked) viewModel.addFavoriteArticle(article.id)
                else viewModel.removeFavoriteArticle(article.id)
            }
        }
    }
}
