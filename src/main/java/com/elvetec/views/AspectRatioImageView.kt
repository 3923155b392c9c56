/*
 * Sizes an image view from its measured width and a settable ratio, which defaults to 1, a square.
 */
package com.elvetec.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

const val DEFAULT_RATIO = 1.0f

/**
 * Keeps its height at its width times the ratio.
 */
class AspectRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var ratio = DEFAULT_RATIO

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        // Makes onMeasure run again with the new ratio.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Truncates, so width 301 at ratio 0.5 gives height 150; the parent's height spec is
        // ignored.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
