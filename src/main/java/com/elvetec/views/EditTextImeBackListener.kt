package com.elvetec.views

/**
 * Receives the current text when the back key is released while the keyboard of an edit text is open.
 */
interface EditTextImeBackListener {
    /**
     * Empty field gives an empty string.
     */
    fun onImeBack(text: String)
}
