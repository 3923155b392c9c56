/*
 * A span that restyles the characters it covers. It removes any underline and sets a fixed text
 * size and the given typeface.
 */
package com.elvetec.helpers

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.elvetec.extension.px

class LinkStyleSpan(private val typeface: Typeface) : CharacterStyle(), UpdateAppearance {

    /**
     * Runs when the covered text is drawn, replacing the paint's underline, size and typeface.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
        tp.textSize = 16f.px
        tp.typeface = typeface
    }
}
