/*
 * Serializable lesson entry whose seconds-based duration is formatted as a compact h/m/s string,
 * and which counts as enabled only when it has a video URL.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class CourseModule(
    val id: Int,
    val title: String,
    val description: String,
    val type: String,
    val videoUrl: String?,
    val duration: Long
): Serializable {

    /**
     * Zero parts after the leading one are skipped: 3725 gives "1h 2m 5s", 3600 gives "1h " with a
     * trailing space, and 0 gives "0s".
     */
    fun getDurationDisplay(): String {
        val hours = (duration / 3600).toInt()
        val minutes = ((duration % 3600) / 60).toInt()
        val seconds = (duration % 60).toInt()
        val durationLabel = StringBuilder()
        when {
            hours > 0 -> {
                durationLabel.append(hours)
                durationLabel.append("h ")
                if (minutes > 0) {
                    durationLabel.append(minutes)
                    durationLabel.append("m ")
                }
                if (seconds > 0) {
                    durationLabel.append(seconds)
                    durationLabel.append("s")
                }
            }
            minutes > 0 -> {
                durationLabel.append(minutes)
                durationLabel.append("m ")
                if (seconds > 0) {
                    durationLabel.append(seconds)
                    durationLabel.append("s")
                }
            }
            else -> {
                durationLabel.append(seconds)
                durationLabel.append("s")
            }
        }
        return durationLabel.toString()
    }

    fun isEnabled(): Boolean {
        return videoUrl != null
    }
}
