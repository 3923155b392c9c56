/*
 * Shows a TagsItem as tag views in a FlexboxLayout, one row_tag binding per tag. On each bind the
 * view holder empties the flexbox and its binding list, then walks the tags in order so that
 * ensureBinding adds one view per index. When tagListener is given, tapping a view passes that
 * view's tag to it.
 */
package com.elvetec.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.Tag
import com.elvetec.databinding.RowTagBinding
import com.elvetec.helpers.TagsItem
import com.google.android.flexbox.FlexboxLayout

class TagsDelegate(val tagListener: ((Tag) -> Unit)? = null) : BindableDelegate<TagsItem>(R.layout.row_tags_flex) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is TagsItem

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<TagsItem> {
        return TagsDelegateViewHolder(v)
    }

    inner class TagsDelegateViewHolder(itemView: View) : BaseDelegationAdapter.BindableVHRow<TagsItem>(itemView) {
        private val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private val flexBox = itemView.findViewById<FlexboxLayout>(R.id.flexBox)
        private val bindings = mutableListOf<RowTagBinding>()

        override fun bind(item: TagsItem?) {
            flexBox.removeAllViews()
            // Cleared along with the flexbox children so that bindings[i] stays the binding of the
            // i-th child.
            bindings.clear()
            item?.let {
                it.tags.forEachIndexed { index, tag -> ensureBinding(index, tag) }
            }
            super.bind(item)
        }

        // Inflates a tag row into the flexbox when none exists yet for this position
        private fun ensureBinding(position: Int, tag: Tag) {
            // With the list just cleared and indexes arriving 0, 1, 2, size equals position, so a
            // new view is inflated each time; for example, index 2 sees size 2.
            if (bindings.size <= position) {
                val binding: RowTagBinding = DataBindingUtil.inflate(inflater, R.layout.row_tag, flexBox, true)
                if (tagListener != null) {
                    // The lambda captures the tag given at inflation time.
                    binding.tagView.setOnClickListener { tagListener(tag) }
                }
                bindings.add(binding)
            }
            bindings[position].item = tag
        }
    }
}
