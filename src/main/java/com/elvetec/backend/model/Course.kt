/*
 * Serializable course model that turns its raw fields into display strings, taking a Context for
 * the localized labels. The price and status pairs are complementary: the price label shows only
 * for a course that is neither free nor purchased, and the status label covers the other cases.
 * Because price is declared in the body, it is set after construction and left out of equals,
 * hashCode, toString and copy.
 */
package com.elvetec.backend.model

import android.content.Context
import com.elvetec.R
import java.io.Serializable

data class Course(
    val id: Long,
    val title: String,
    val subtitle: String,
    val description: String,
    val isFree:Boolean,
    val packageIdentifier: String,
    var isPurchased: Boolean,
    var previewVideoUrl: String?,
    val participantCount: Long,
    val duration: Long,
    val headerImage: ApiImage?,
    val squareImage: ApiImage?,
    val person: Person?,
    val modules: List<CourseModule>?
): Serializable {
    var price: String? = null

    fun showPriceLabel(): Boolean {
        if (!isFree && !isPurchased) return true
        return false
    }

    /**
     * isFree is tested first, so a free course reads as free even if purchased; an unset price
     * yields an empty string.
     */
    fun getPriceLabel(context: Context) = when {
        isFree -> context.getString(R.string.academy_label_free)
        isPurchased -> context.getString(R.string.academy_label_paid)
        else -> price ?: ""
    }

    fun showStatusLabel(): Boolean {
        if (isFree || isPurchased) return true
        return false
    }

    fun getStatusLabel(context: Context) = when {
        isFree -> context.getString(R.string.academy_label_free)
        isPurchased -> context.getString(R.string.academy_label_paid)
        else -> ""
    }

    fun showPreview(): Boolean {
        return previewVideoUrl != null
    }

    fun getInfoLabel(context: Context): String {
        return context.getString(R.string.academy_course_statistics_android, durationLabel(), participantsCountLabel())
    }

    /**
     * Duration is in seconds, and leftover seconds are dropped: 5400 gives "1 HR, 30 MIN", and
     * anything under 60 gives an empty string.
     */
    private fun durationLabel(): String {
        val hours = (duration / 3600).toInt()
        val minutes = ((duration % 3600) / 60).toInt()
        return when {
            hours > 0 -> "$hours HR, $minutes MIN"
            minutes > 0 -> "$minutes MIN"
            else -> ""
        }
    }

    private fun participantsCountLabel(): String {
        return when {
            participantCount < 1000 -> "$participantCount"
            // Dividing before converting truncates to one decimal without rounding: 12345 gives
            // "12.3K", 999999 gives "999.9K", and 2500000 falls through to "2.5M".
            participantCount < 1000000 -> "${(participantCount / 100).toDouble() / 10}K"
            else -> "${(participantCount / 100000).toDouble() / 10}M"
        }
    }
}
