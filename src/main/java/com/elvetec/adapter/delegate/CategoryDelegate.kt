/*
 * Shows Category rows. A tap goes to onClickListener through the base click handling and then
 * redraws the row's radio icon from the category's selected flag.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.ImageView
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.Category

class CategoryDelegate(onClickListener: (Category) -> Unit) :
    BindableDelegate<Category>(R.layout.row_category, onClickListener) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Category
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<Category> {
        return CategoryDelegateViewHolder(v)
    }

    class CategoryDelegateViewHolder(itemView: View) :
        BaseDelegationAdapter.BindableVHRow<Category>(itemView) {
        override fun onClick(v: View) {
            // The icon is chosen after super.onClick returns, so it reflects selected as it stands
            // once the base handling has run. A row with no item keeps its current icon.
            super.onClick(v)
            getItem()?.let {
                v.findViewById<ImageView>(R.id.checkButton).setImageResource(
                    if (it.selected) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button_off
                )
            }
        }
    }
}
