/*
 * Helpers for an EditText: a text-change callback, a hint shown only while the field has focus,
 * blank-to-null reading, and a keyboard action handler.
 */
package com.elvetec.extension

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

/**
 * Only afterTextChanged forwards anything, and it passes the full current text after each edit.
 */
fun EditText.onChange(afterText: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterText(s.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

    })
}

/**
 * setOnFocusChangeListener replaces any focus listener set earlier on this field.
 */
fun EditText.onFocusChangeHint(hintText: String) {
    this.setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            this.setHint(hintText)
        } else {
            this.setHint("")
        }
    }
}

/**
 * Whitespace-only text also returns null; any other text is returned without trimming.
 */
fun EditText.emptyIsNull(): String? {
    return when {
        text == null -> null
        text.toString().isBlank() -> null
        else -> text.toString()
    }

}

fun EditText.isNotBlank(): Boolean {
    return if(text.toString().isBlank()) {
        false
    } else true
}

/**
 * The lambda returns true for every action id, so each editor action is reported as handled even
 * when func is not called.
 */
fun EditText.onEditorAction(actionId: Int, func: () -> Unit) {
    setOnEditorActionListener { v: TextView, id: Int, _: KeyEvent? ->
        if(actionId == id) {
            func()
        }
        true
    }
}
