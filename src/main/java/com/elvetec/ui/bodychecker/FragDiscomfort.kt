/*
 * Shows one section of a discomfort as a RecyclerView list, chosen by the discomfortContentType
 * argument. afterViews builds the DiscomfortAdapter with handlers that open an article, toggle an
 * article favourite and open an expert profile. It then fills the adapter through addContent and
 * starts watching the favourites. The adapter must be assigned before addContent, the favourite
 * listener or the favourites observer use it. Favourite state reaches the same adapter through
 * both FavoritesHelper calls, on toggle and on each favourites update.
 */
package com.elvetec.ui.bodychecker

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.BaseFragment
import com.elvetec.R
import com.elvetec.adapter.DiscomfortAdapter
import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Discomfort
import com.elvetec.helpers.FavoritesHelper
import com.elvetec.helpers.TextItem
import com.elvetec.ui.academy.ActExpertDetail_
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.viewmodel.ArticleViewModel
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.fragment_discomfort)
open class FragDiscomfort : BaseFragment() {

    /**
     * Both arguments are lateinit and must be supplied when the fragment is created; reading
     * either one before then throws.
     */
    @FragmentArg
    lateinit var discomfort: Discomfort
    
    @FragmentArg
    lateinit var discomfortContentType: DiscomfortContentType

    lateinit var adapter: DiscomfortAdapter

    @AfterViews
    fun afterViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        adapter =
            DiscomfortAdapter(
                { article -> ActArticleDetail_.intent(activity).article(article).start() },
                onFavoriteClickListener,
                { person -> ActExpertDetail_.intent(this).person(person).start() })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        addContent()
        checkFavoriteArticles()
    }

    private fun addContent() {
        // Each content type adds a different mix of items to the same adapter, and the order of
        // the addItem calls is the display order.
        when (discomfortContentType) {
            DiscomfortContentType.WHAT_IS_IT -> {
                adapter.addItems(discomfort.whatItIs)
            }
            DiscomfortContentType.ADVICE -> {
                // When a person is present it is shown first and marked with hasTrailing, followed
                // by a spacing item of the extra_margin dimension and then the advice items.
                discomfort.person?.apply {
                    hasTrailing = true
                    adapter.addItem(this)
                    adapter.addItem(resources.getDimension(R.dimen.extra_margin))
                }
                adapter.addItems(discomfort.advice)
            }
            DiscomfortContentType.WHEN_TO_CALL -> {
                adapter.addItems(discomfort.whenToCall)
                // The header is added only when there is at least one related article, so a null
                // or empty list leaves just the when-to-call items.
                discomfort.articles?.let {
                    if (it.isNotEmpty()) {
                        adapter.addItem(
                            TextItem(
                                getString(R.string.body_checker_related_articles_header),
                                true,
                                typefaceName = getString(R.string.font_semibold)
                            )
                        )
                        adapter.addItems(it)
                    }
                }
            }
        }
    }

    /**
     * Created together with the fragment, but it reads adapter only when clicked, which happens
     * after afterViews has assigned it.
     */
    val onFavoriteClickListener = object : ArticleDelegate.OnFavoriteClickListener {
        override fun onFavoriteClick(article: Article) {
            FavoritesHelper.toggleFavoriteArticle(activity!!, article, adapter)
        }
    }

    private fun checkFavoriteArticles() {
        // Observed with the view lifecycle owner so that updates stop when the view is destroyed;
        // a null response is ignored.
        ArticleViewModel().getFavoriteArticles().observe(viewLifecycleOwner) { response ->
            response?.apply {
                FavoritesHelper.updateFavoriteArticles(this, adapter)
            }
        }
    }
}
