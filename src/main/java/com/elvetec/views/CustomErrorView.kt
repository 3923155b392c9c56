/*
 * Error panel that inflates its layout into itself and, on each setViews call, picks an icon,
 * title and explanation. It shows the no-connection set when the device has no internet
 * connection, otherwise a generic unexpected-error set. Callers call setViews after showing it.
 */
package com.elvetec.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvetec.R
import com.elvetec.helpers.Utils

class CustomErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        // attachToRoot true adds the layout's views as children here, so findViewById below finds
        // them.
        LayoutInflater.from(context).inflate(R.layout.error_view, this, true)
    }

    fun setViews() {
        context?.run {
            // Checked once per call, so all three choices below agree.
            val isInternetConnected = Utils.hasInternetConnection(this)
            findViewById<ImageView>(R.id.errorImageView).setImageResource(
                when (isInternetConnected) {
                    true -> R.drawable.ic_error
                    false -> R.drawable.ic_no_connection
                }
            )
            findViewById<TextView>(R.id.errorTitleTextView).setText(
                when (isInternetConnected) {
                    true -> this.getString(R.string.unexpected_error_message)
                    false -> this.getString(R.string.no_internet_error_message)
                }
            )
            findViewById<TextView>(R.id.errorDescriptionTextView).setText(
                when (isInternetConnected) {
                    true -> this.getString(R.string.unexpected_error_explanation)
                    false -> this.getString(R.string.no_internet_error_explanation)
                }
            )
        }
    }
}
