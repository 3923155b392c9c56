/*
 * Renders a share row for Int items in the list and forwards taps on its share button to the
 * listener given to the delegate.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.TextView

import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter.BindableVHRow

class ShareDelegate(
    val onShareClickListener: OnShareClickListener
) : BindableDelegate<Int>(R.layout.row_share, null) {

    /**
     * Any Int matches whatever its value, and the value is only handed to the base bind.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Int

    override fun getViewHolder(v: View): BindableVHRow<Int> = ShareDelegateViewHolder(v)

    inner class ShareDelegateViewHolder(itemView: View) : BindableVHRow<Int>(itemView) {

        override fun bind(item: Int?) {
            super.bind(item)
            // The click handler is set again on every bind and always calls the same listener.
            itemView.findViewById<TextView>(R.id.shareButton).setOnClickListener {
                onShareClickListener.onShareClick()
            }
        }
    }

    interface OnShareClickListener {
        fun onShareClick()
    }
}
