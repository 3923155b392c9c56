/*
 * Section header text. hasButton is true only when buttonText, empty by default, is non-empty.
 */
package com.elvetec.helpers

class SectionHeader(val text: String, var buttonText: String = "", val extraHorizontalPadding: Boolean = false, val extraVerticalPadding: Boolean = false) {
    fun hasButton(): Boolean {
        return buttonText.isNotEmpty()
    }
}
