/*
 * Formats dates with a pattern in the default locale, and checks whether two dates share a day,
 * month or year by comparing Calendar fields in the default time zone.
 */
package com.elvetec.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A new SimpleDateFormat is built on each call, so calls never share one formatter instance.
 */
fun Date.format(pattern: String): String {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    return format.format(this)
}

/**
 * Day of year must match together with year; day of year alone would pair the same date in
 * different years.
 */
fun Date.isInSameDay(endDate: Date): Boolean {
    val cal1 = Calendar.getInstance().apply { time = this@isInSameDay }
    val cal2 = Calendar.getInstance().apply { time = endDate }
    return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

/**
 * Month is checked together with year, so March of two different years returns false.
 */
fun Date.isInSameMonth(endDate: Date): Boolean {
    val cal1 = Calendar.getInstance().apply { time = this@isInSameMonth }
    val cal2 = Calendar.getInstance().apply { time = endDate }
    return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}

fun Date.isInSameYear(endDate: Date): Boolean {
    val cal1 = Calendar.getInstance().apply { time = this@isInSameYear }
    val cal2 = Calendar.getInstance().apply { time = endDate }
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}
