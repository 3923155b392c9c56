/*
 * Adapter delegate that matches every ActionOption item and inflates the action row, passing no
 * row click listener. On each bind it wires the row's button so that a tap starts the ActInfo_
 * screen from the row's own context.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.ImageView
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.helpers.ActionOption
import com.elvetec.ui.profile.ActInfo_

class ActionDelegate : BindableDelegate<ActionOption>(R.layout.row_action, null) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ActionOption
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<ActionOption> {
        return ActionDelegateViewHolder(v)
    }

    inner class ActionDelegateViewHolder(itemView: View) :
        BaseDelegationAdapter.BindableVHRow<ActionOption>(itemView) {
        override fun bind(item: ActionOption?) {
            super.bind(item)
            // The listener is set again on every bind, so a recycled row replaces the previous
            // handler and never stacks a second one.
            itemView.findViewById<ImageView>(R.id.button).setOnClickListener {
                ActInfo_.intent(itemView.context).start()
            }
        }
    }
}
