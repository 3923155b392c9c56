/*
 * Renders ActionOption items as a primary button row. Every tap on the button calls the delegate's
 * parameterless callback, so the bound ActionOption is never passed on. BindableDelegate receives
 * null as its listener, which leaves clicks entirely to the holder.
 */
package com.elvetec.adapter.delegate

import android.view.View
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.helpers.ActionOption
import com.google.android.material.button.MaterialButton

class PrimaryButtonDelegate(val onClickListener: () -> Unit) : BindableDelegate<ActionOption>(R.layout.row_primary_button, null) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ActionOption
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<ActionOption> {
        return PrimaryButtonDelegateViewHolder(v)
    }

    inner class PrimaryButtonDelegateViewHolder(view: View) : BaseDelegationAdapter.BindableVHRow<ActionOption>(view) {

        override fun bind(item: ActionOption?) {
            super.bind(item)
            // The listener is set again on each bind, including when item is null, so a recycled
            // holder always calls this delegate's callback.
            itemView.findViewById<MaterialButton>(R.id.purchaseButton).setOnClickListener { onClickListener.invoke() }
        }
    }
}
