/*
 * Shows Quote items as cards whose background is picked from the quote id. Two actions go to an
 * OnQuoteClickListener. The favorite icon marks the quote as loading and reports it. Tapping the
 * card draws the card into a bitmap and hands it over for sharing. During capture the hashtag and
 * favorite button swap visibility, so the shared image differs from the card on screen.
 */
package com.elvetec.adapter.delegate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.Quote

class QuoteDelegate(val onQuoteClickListener: OnQuoteClickListener) : BindableDelegate<Quote>(R.layout.row_quote, null) {
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Quote
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<Quote> {
        return QuoteDelegateViewHolder(v)
    }

    interface OnQuoteClickListener {
        fun onFavoriteClick(quote: Quote)
        fun onShareClick(quote: Quote, screenshot: Bitmap)
    }

    inner class QuoteDelegateViewHolder(view: View) : BaseDelegationAdapter.BindableVHRow<Quote>(view) {
        /**
         * Nine backgrounds, indexed by quote id modulo the list size.
         */
        private val backgroundRes = listOf(
            R.drawable.bg_quote_1,
            R.drawable.bg_quote_2,
            R.drawable.bg_quote_3,
            R.drawable.bg_quote_4,
            R.drawable.bg_quote_5,
            R.drawable.bg_quote_6,
            R.drawable.bg_quote_7,
            R.drawable.bg_quote_8,
            R.drawable.bg_quote_9,
        )

        override fun bind(item: Quote?) {
            super.bind(item)

            // A null item falls back to id 1, which selects bg_quote_2.
            setQuoteBackground(item?.id ?: 1)

            item?.let { quote ->
                itemView.findViewById<ImageView>(R.id.favoriteButton).setOnClickListener {
                    // The flag is set before the callback runs, so the listener already sees the
                    // quote as loading.
                    quote.isLoadingFavorite = true
                    onQuoteClickListener.onFavoriteClick(quote)
                }
                itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
                    // Show the hashtag and hide the favorite button only while the card is captured
                    itemView.findViewById<TextView>(R.id.hashtag).visibility = View.VISIBLE
                    itemView.findViewById<FrameLayout>(R.id.favoriteButtonContainer).visibility = View.GONE

                    // Capture runs synchronously between the two visibility changes, so the bitmap
                    // reflects the temporary state and the card is restored right after.
                    val bitmap = getScreenshot(itemView.findViewById<CardView>(R.id.cardView))

                    itemView.findViewById<FrameLayout>(R.id.favoriteButtonContainer).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.hashtag).visibility = View.INVISIBLE

                    onQuoteClickListener.onShareClick(quote, bitmap)
                }
            }
        }

        private fun getScreenshot(view: View): Bitmap {
            // The bitmap takes the view's current size, so the view must already be laid out,
            // since createBitmap rejects a zero width or height. ARGB_8888 uses four bytes per
            // pixel, so a 1000×800 card needs about 3.2 MB.
            val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(returnedBitmap)
            view.draw(canvas)
            return returnedBitmap
        }

        private fun setQuoteBackground(id: Int) {
            // Example: id 10 gives 10 % 9 = 1, which selects bg_quote_2. Id 9 wraps to index 0,
            // bg_quote_1.
            val background = backgroundRes[id % backgroundRes.size]
            itemView.findViewById<RelativeLayout>(R.id.cardLayout).setBackgroundResource(background)
        }
    }
}
