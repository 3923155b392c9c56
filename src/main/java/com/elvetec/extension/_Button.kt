/*
 * Enables or disables a button and sets its label and background resource in the same call.
 */
package com.elvetec.extension

import android.widget.Button

fun Button.enableWithContent(text: String, background: Int) {
    isEnabled = true
    setText(text)
    setBackgroundResource(background)
}

fun Button.disableWithContent(text: String, background: Int) {
    isEnabled = false
    setText(text)
    setBackgroundResource(background)
}
