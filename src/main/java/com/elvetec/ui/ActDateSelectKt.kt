/*
 * Date display pattern and month offset for the date selection screen.
 */
@file:JvmName("ActDateSelectKt")

package com.elvetec.ui

const val DISPLAY_DATE_PATTERN = "dd-MM-yyyy"

const val EXTRA_MONTHS = 9
