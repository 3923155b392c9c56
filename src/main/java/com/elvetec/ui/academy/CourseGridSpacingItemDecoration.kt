package com.elvetec.ui.academy

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Column indices in the two-column course grid.
 */
private const val LEFT_COLUMN = 0
private const val RIGHT_COLUMN = 1

/**
 * Even gaps around the cells of the two-column grid: the full spacing at the outer edges, half of
 * it on each side of the middle. Rows that span both columns get none.
 */
class CourseGridSpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        if (params.spanSize > 1) return
        when (params.spanIndex) {
            LEFT_COLUMN -> outRect.set(spacingPx, 0, spacingPx / 2, spacingPx)
            RIGHT_COLUMN -> outRect.set(spacingPx / 2, 0, spacingPx, spacingPx)
        }
    }
}
