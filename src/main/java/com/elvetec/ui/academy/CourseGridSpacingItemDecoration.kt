package com.elvetec.ui.academy

/**
 * Column indices in the two-column course grid.
 */
private const val LEFT_COLUMN = 0
private const val RIGHT_COLUMN = 1
