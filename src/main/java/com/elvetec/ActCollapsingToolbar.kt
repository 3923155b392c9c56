/*
 * Base activity that adds collapsing app bar helpers on top of the network-aware activity.
 * onCreate stores the status bar height, and setTopTitle reads it to place the top title below the
 * status bar, so setTopTitle must run after onCreate. fadeViewsWithTitleOnCollapse adds an offset
 * listener that fades the content title, the header image and the optional views as the bar
 * collapses. The toolbar's own title appears only when the bar is fully collapsed. Every helper
 * finds its views by fixed ids, so the layout must contain them.
 */
package com.elvetec

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elvetec.extension.px
import com.elvetec.helpers.Utils
import com.elvetec.views.AspectRatioImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.github.inflationx.calligraphy3.TypefaceUtils
import kotlin.math.abs

abstract class ActCollapsingToolbar: BaseConnectionActivity() {

    /**
     * Height in pixels; stays 0 until onCreate has run.
     */
    var statusBarHeight: Float = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarHeight = Utils.getStatusBarHeight(this).toFloat()
    }

    fun setCollapsingToolbarTypeFace() {
        // The same font file is loaded for both the expanded and the collapsed title, so the title
        // face does not change during collapse.
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setExpandedTitleTypeface(TypefaceUtils.load(assets, "font/caslon_regular.otf"))
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTypeface(TypefaceUtils.load(assets, "font/caslon_regular.otf"))
    }

    fun setTopTitle(title: String) {
        val topTitle = findViewById<TextView>(R.id.topTitle)
        topTitle.visibility = View.VISIBLE
        topTitle.text = title

        // This cast requires topTitle's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        val params = topTitle.layoutParams as FrameLayout.LayoutParams
        // The top title sits just below the status bar, plus UP_INDICATOR_PADDING converted
        // to pixels.
        params.topMargin = (statusBarHeight + UP_INDICATOR_PADDING.px).toInt()
        params.marginEnd = TOP_TITLE_MARGIN_END.px.toInt()
        topTitle.layoutParams = params
    }

    fun fadeViewsWithTitleOnCollapse(fadeImage: Boolean = true) {
        // The views are looked up again on every offset change rather than once when the listener
        // is added.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
            val contentTitle = findViewById<TextView>(R.id.contentTitle)
            val toolbarImage = findViewById<AspectRatioImageView>(R.id.toolbarImage)
            val favoriteButtonContainer: FrameLayout? = findViewById(R.id.favoriteButtonContainer)
            val topTitle: TextView? = findViewById(R.id.topTitle)

            // The offset runs from 0 when expanded to minus totalScrollRange when collapsed, so
            // alpha goes from 1 to 0; with a range of 400 and an offset of -100, alpha is 1 - 0.25
            // = 0.75.
            val alpha = 1 - abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
            // True only at full collapse: with a range of 400, an offset of -399 still leaves the
            // title off.
            collapsingToolbar.isTitleEnabled = appBarLayout.totalScrollRange - abs(verticalOffset) == 0
            contentTitle.alpha = alpha
            if (fadeImage) {
                toolbarImage.alpha = alpha
            }
            // Both extra views are optional in the layout (nullable lookups) and are faded only
            // while visible.
            if (favoriteButtonContainer != null && favoriteButtonContainer.visibility == View.VISIBLE) {
                favoriteButtonContainer.alpha = alpha
            }
            if (topTitle != null && topTitle.visibility == View.VISIBLE) {
                topTitle.alpha = alpha
            }
        })
    }

}
