/*
 * Checks that an article row built through the delegation adapter is bound with data binding and
 * shows the article's title and category title. The article comes from the backend after a session
 * token is installed. It is then handed to an adapter whose only delegate is ArticleDelegate,
 * inside a RecyclerView that is measured and laid out by hand so the first row exists when the
 * assertions run.
 */
package com.elvetec.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.backend.Backend
import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.databinding.RowArticleBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RowBindingTest {

    @Test
    fun anArticleRowShowsItsArticle() {
        val app = RuntimeEnvironment.getApplication()
        val api = Backend.getInstance(app)
        // The token is installed before getHomeContent so that request carries this session's
        // token in its Auth-Token header, the header BackendTest checks.
        Backend.refreshSessionToken(api.getSession().blockingFirst().data.token)
        val article = api.getHomeContent().blockingFirst().data.articles.first()

        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : BaseDelegationAdapter() {
                init {
                    delegatesManager.addDelegate(ArticleDelegate(null, {}))
                    setAllItems(listOf(article))
                }
            }
            // Without an exact measure and a layout pass the RecyclerView creates no child views
            // and getChildAt(0) would return null; 1080 by 1920 pixels leaves room for the first
            // row.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

        val row = list.getChildAt(0)
        assertTrue(DataBindingUtil.getBinding<RowArticleBindingImpl>(row) is RowArticleBindingImpl)
        assertEquals(article.title, row.findViewById<TextView>(R.id.articleTitle).text.toString())
        assertEquals(article.category.title, row.findViewById<TextView>(R.id.categoryTitle).text.toString())
    }
}
