/*
 * Renders a SectionNewItems item as a row of inflated new-item views inside a LinearLayout,
 * reusing one RowNewItemBinding per position across binds. bind fills or creates bindings through
 * ensureBinding and trims surplus ones from the end. It then sizes the first image: a lone item is
 * widened and given a 0.4 ratio, while two or more restore the width from resources and
 * DEFAULT_RATIO. Taps on a row go to the delegate's OnNewItemsClickListener with that row's item.
 */
package com.elvetec.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter.BindableVHRow
import com.elvetec.backend.model.NewItem
import com.elvetec.databinding.RowNewItemBinding
import com.elvetec.extension.dp
import com.elvetec.extension.px
import com.elvetec.helpers.SectionNewItems
import com.elvetec.views.AspectRatioImageView
import com.elvetec.views.DEFAULT_RATIO

class SectionNewItemsDelegate(
    val onNewItemsClickListener: OnNewItemsClickListener
) : BindableDelegate<SectionNewItems>(R.layout.row_new_items_section){

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is SectionNewItems

    override fun getViewHolder(v: View): BindableVHRow<SectionNewItems> = NewItemsViewHolder(v)

    inner class NewItemsViewHolder(itemView: View) : BindableVHRow<SectionNewItems>(itemView) {

        private val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private val newItemsWrapper = itemView.findViewById<LinearLayout>(R.id.newItemsWrapper)!!
        // Grows and shrinks only at its end, in step with the views appended to and removed from
        // newItemsWrapper.
        private val newItemBindings = mutableListOf<RowNewItemBinding>()

        override fun bind(item: SectionNewItems?) {

            // A null item leaves the rows untouched; an empty list removes every row, and then
            // neither sizing branch runs.
            item?.let {

                it.newItems.forEachIndexed { index, newItem -> ensureBinding(index, newItem) }

                // Drop rows left over from a longer list
                if (it.newItems.size < newItemBindings.size) {
                    // For example, 3 rows and 1 new item removes 2 rows, so the single-item sizing
                    // below then applies to row 0.
                    repeat(newItemBindings.size - it.newItems.size) {
                        newItemsWrapper.removeView(newItemBindings[newItemBindings.size - 1].root)
                        newItemBindings.removeAt(newItemBindings.size - 1)
                    }
                }

                // A single item takes the full screen width minus the padding
                if (newItemBindings.size == 1) {
                    val image = newItemBindings[0].root.findViewById<AspectRatioImageView>(R.id.image)
                    // The screen width in pixels goes through dp, has horizontalPadding
                    // subtracted, and goes through px to give the width; the height wraps content.
                    image.layoutParams = FrameLayout.LayoutParams((image.context.applicationContext.resources.displayMetrics.widthPixels.toFloat().dp - horizontalPadding).px.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    image.setRatio(0.4f)
                } else if (newItemBindings.size > 1) {
                    // Only the first row can have been widened, by an earlier bind with one item
                    val image = newItemBindings[0].root.findViewById<AspectRatioImageView>(R.id.image)
                    image.layoutParams = FrameLayout.LayoutParams(image.resources.getDimensionPixelSize(R.dimen.new_item_image_width), ViewGroup.LayoutParams.WRAP_CONTENT)
                    image.setRatio(DEFAULT_RATIO)
                }
            }
            super.bind(item)
        }

        private fun ensureBinding(position: Int, newItem: NewItem) {
            if (newItemBindings.size <= position) {
                val binding: RowNewItemBinding = DataBindingUtil.inflate(inflater, R.layout.row_new_item, newItemsWrapper, true)
                newItemBindings.add(binding)
            }
            // The listener is set anew on each bind so a reused row reports the item it now shows.
            newItemBindings[position].item = newItem
            newItemBindings[position].root.setOnClickListener { onNewItemsClickListener.onNewItemClick(newItem) }
        }
    }

    interface OnNewItemsClickListener {
        fun onNewItemClick(item: NewItem)
    }
}
