@file:JvmName("ActCollapsingToolbarKt")

package com.elvetec

/**
 * Both values are converted to pixels before use as margins.
 */
const val TOP_TITLE_MARGIN_END = 48F
const val UP_INDICATOR_PADDING = 16F
