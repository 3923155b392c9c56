/*
 * Renders the header row. It matches the COURSE_HEADER string rather than a type, and each holder
 * pushes its title below the status bar when it is created.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.extension.px
import com.elvetec.helpers.Utils

class CourseHeaderDelegate : BindableDelegate<String>(R.layout.row_course_header) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Any other string falls through to other delegates, so only this exact marker value gets
        // the header.
        return item is String && item == COURSE_HEADER
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<String> {
        return VH(v)
    }
    class VH(v: View) : BaseDelegationAdapter.BindableVHRow<String>(v) {
        /**
         * This runs in init, once per holder, so rebinding never adds the margin again. The top
         * margin is the 24f px value plus the status bar height.
         */
        init {
            // Keep the title clear of the status bar
            val layoutParams = v.findViewById<TextView>(R.id.title).layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 24f.px.toInt() + Utils.getStatusBarHeight(v.context)
            v.findViewById<TextView>(R.id.title).layoutParams = layoutParams
        }
    }
}
