/*
 * Edit text that hands its current text to a listener when the back key is released before the
 * keyboard handles it, then still lets the key through.
 */
package com.elvetec.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText {
    private var editTextImeBackListener: EditTextImeBackListener? = null

    /**
     * Generates the one-, two- and three-argument constructors used by inflation and code.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.editTextStyle
    ) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            editTextImeBackListener?.onImeBack(this.text.toString())
            // False lets the keyboard still handle back; the key press itself never calls the
            // listener.
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setListener(listener: EditTextImeBackListener) {
        editTextImeBackListener = listener
    }
}
