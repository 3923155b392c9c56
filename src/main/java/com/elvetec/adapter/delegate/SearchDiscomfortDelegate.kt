/*
 * Shows Discomfort items with the row_discomfort layout and hands the click callback to
 * BindableDelegate. It also supplies its own holder, which changes the row wrapper's horizontal
 * padding.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.LinearLayout
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.Discomfort
import com.elvetec.extension.px

class SearchDiscomfortDelegate(listener: (Discomfort) -> Unit) : BindableDelegate<Discomfort>(R.layout.row_discomfort, listener) {
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Discomfort
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<Discomfort> {
        return VH(v)
    }

    class VH(v: View) : BaseDelegationAdapter.BindableVHRow<Discomfort>(v) {
        init {
            // This runs in init, so the padding is applied once per created holder and kept across
            // rebinds. Top and bottom padding are set to zero.
            val padding = 24f.px.toInt()
            v.findViewById<LinearLayout>(R.id.wrapper).apply {
                setPadding(padding, 0, padding, 0)
            }
        }
    }
}
