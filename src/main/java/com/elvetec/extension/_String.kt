/*
 * Accepts a string only if it is non-empty and the whole string matches Android's EMAIL_ADDRESS
 * pattern.
 */
package com.elvetec.extension

import android.util.Patterns

fun String.isValidEmail(): Boolean {
    return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
