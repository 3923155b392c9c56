/*
 * Renders a section header row and, when a listener was given, routes taps on its button to that
 * listener; without one the button gets no click handler.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.TextView

import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter.BindableVHRow
import com.elvetec.helpers.SectionHeader

class SectionHeaderDelegate(
    val onSectionHeaderClickListener: OnSectionHeaderClickListener? = null
) : BindableDelegate<SectionHeader>(R.layout.row_section_header, null) {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is SectionHeader

    override fun getViewHolder(v: View): BindableVHRow<SectionHeader> = SectionHeaderDelegateViewHolder(v)

    inner class SectionHeaderDelegateViewHolder(itemView: View) : BindableVHRow<SectionHeader>(itemView) {

        // The base bind runs first; the listener is set again on every bind but is the same for
        // every row of this delegate.
        override fun bind(item: SectionHeader?) {
            super.bind(item)
            if (onSectionHeaderClickListener != null) {
                // The safe call skips layouts that have no view with this id.
                itemView.findViewById<TextView>(R.id.button)?.setOnClickListener {
                    onSectionHeaderClickListener.onButtonClick()
                }
            }
        }
    }

    interface OnSectionHeaderClickListener {
        fun onButtonClick()
    }
}
