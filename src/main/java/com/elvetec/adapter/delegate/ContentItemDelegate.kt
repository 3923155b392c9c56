/*
 * Renders content items in one row that holds both a text view and an aspect-ratio image view, and
 * the item's type decides which one shows. Markdown items hide the image and show the text view.
 * Image items hide the text, cancel any earlier Glide load, size the view from the image
 * dimensions and load the full URL. Any other type value only logs under TAG.
 */
package com.elvetec.adapter.delegate

import android.util.Log
import android.view.View
import android.widget.TextView
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.ContentItem
import com.elvetec.backend.model.ContentItemType
import com.elvetec.views.AspectRatioImageView
import com.bumptech.glide.Glide

class ContentItemDelegate : BindableDelegate<ContentItem>(R.layout.row_content_item) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ContentItem
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<ContentItem> {
        return ContentElementViewHolder(v)
    }

    class ContentElementViewHolder(itemView: View) :
        BaseDelegationAdapter.BindableVHRow<ContentItem>(itemView) {
        override fun bind(item: ContentItem?) {
            super.bind(item)
            item?.let {
                val image: AspectRatioImageView = itemView.findViewById(R.id.image)
                val markdownText: TextView = itemView.findViewById(R.id.markdownText)
                // Only the two known values change visibility. An unknown type keeps whatever the
                // recycled row last showed.
                when (it.type) {
                    ContentItemType.MARKDOWN.value -> {
                        image.visibility = View.GONE
                        markdownText.visibility = View.VISIBLE
                    }
                    ContentItemType.IMAGE.value -> {
                        markdownText.visibility = View.GONE
                        image.visibility = View.VISIBLE
                        // Clears the previous row's picture, which stays when nothing loads below.
                        Glide.with(view.context).clear(image)
                        // With no image or no dimensions nothing loads, so the just-cleared view
                        // stays empty.
                        item.image?.let {
                            it.dimensions?.let { dimensions ->
                                image.setRatio(dimensions.height.toFloat() / dimensions.width)

                                Glide.with(view.context)
                                    .load(it.fullUrl).into(image)
                            }
                        }
                    }
                    else -> Log.d(TAG, "When needs to be exhausted :)")
                }

            }
        }
    }
}
