package com.elvetec.helpers

import com.elvetec.extension.getPx

/**
 * Evaluated once when this file's class initializes, not on each access.
 */
val layoutTopConerRadius = getPx(30f)

private val TAG = "Utils"
