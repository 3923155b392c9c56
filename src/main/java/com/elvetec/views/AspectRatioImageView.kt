package com.elvetec.views

/**
 * One to one.
 */
const val DEFAULT_RATIO = 1.0f
