/*
 * Holds a user's profile, with a life status string and a list of kids, and turns that status into
 * display text through Android string resources. The status is matched against the StatusType
 * values, and an unknown status yields an empty string. Both the header text and the time text
 * rely on getLatestKids, which is only called after hasKids confirms the list is not empty. The
 * kid names in the header are shown only when their birth date also matches childBirthDate.
 */
package com.elvetec.backend.model

import android.content.Context
import com.elvetec.R
import com.elvetec.helpers.Utils
import com.elvetec.ui.StatusType
import java.io.Serializable
import java.util.Date

data class ApiUser(val id: Long,
                   var name: String?,
                   val email: String,
                   var lifeStatus: String,
                   var childBirthDate: Date?,
                   var avatar: ApiImage?,
                   var identifier: String,
                   var kids: MutableList<ApiKid> = ArrayList()) : Serializable {

    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, toString and
     * copy.
     */
    var hideEdit = false

    /**
     * Gives the prompt shown before the period text; READY_FOR_CHILDREN and any unknown status
     * give an empty string.
     */
    fun lifeStatusDisplayTimePrompt(context: Context): String {
        return when (lifeStatus) {
            StatusType.MOM.value -> {
                context.getString(R.string.header_status_mom)
            }
            StatusType.PREGNANT.value -> {
                context.getString(R.string.header_status_pregnant)
            }
            StatusType.READY_FOR_CHILDREN.value -> {
                ""
            }
            else -> {
                ""
            }
        }
    }

    fun lifeStatusDisplayTime(context: Context): String {
        return Utils.lifePeriodDisplayTime(context, lifeStatus, childBirthDate)
    }

    fun showLifeStatusTime(): Boolean {
        return lifeStatus != StatusType.READY_FOR_CHILDREN.value
    }

    /**
     * Unlike the prompt above, READY_FOR_CHILDREN has its own label here; only an unknown status
     * gives an empty string.
     */
    fun lifeStatusDisplayString(context: Context): String {
        return when (lifeStatus) {
            StatusType.MOM.value -> {
                context.getString(R.string.status_type_mom)
            }
            StatusType.PREGNANT.value -> {
                context.getString(R.string.status_type_pregnant)
            }
            StatusType.READY_FOR_CHILDREN.value -> {
                context.getString(R.string.status_type_ready)
            }
            else -> {
                ""
            }
        }
    }

    fun getDisplayName(): String {
        return name ?: ""
    }

    fun hasKids(): Boolean {
        return !kids.isEmpty()
    }

    /**
     * Builds the header line. For MOM with kids, it lists the names of the newest kids whose birth
     * date equals childBirthDate. When none of them match, or there are no kids, it falls back to
     * the plain mom header. READY_FOR_CHILDREN gives an empty string unless kids exist.
     */
    fun lifeStatusDisplayInfo(context: Context): String {
        var result = ""
        // Any status not matched here leaves result as the empty string.
        when (lifeStatus) {
            StatusType.MOM.value -> {
                result = if (hasKids()) {
                    val kidsInitialNames = StringBuilder()

                    val kidsListToDisplay: List<ApiKid> = getLatestKids()

                    if (kidsListToDisplay.isNotEmpty()) {
                        val filteredByBirthdate = kidsListToDisplay.filter { kid ->
                            // Compare birth dates
                            kid.birthDate == childBirthDate
                        }

                        // Separators are placed by position in the whole newest group, not in the
                        // filtered list. With three matching kids A, B and C, A gets ", ", B gets
                        // the name separator and C gets nothing, giving "A, B <separator> C"; with
                        // two kids, only A gets the separator.
                        for (kid in filteredByBirthdate) {
                            kidsInitialNames.append(kid.name ?: "")

                            if (kidsListToDisplay.size > 2 && kidsListToDisplay.indexOf(kid) < kidsListToDisplay.size - 2) {
                                kidsInitialNames.append(", ")
                            }

                            if (kidsListToDisplay.size >= 2 &&
                                kid == kidsListToDisplay[kidsListToDisplay.size - 2]
                            ) {
                                kidsInitialNames.append(" " + context.getString(R.string.kids_name_separator) + " ")
                            }
                        }
                    }


                    if (kidsInitialNames.isNotEmpty()) {
                        context.getString(R.string.header_status_mom_of_kids_android, kidsInitialNames.toString())
                    } else {
                        // Fallback.
                        context.getString(R.string.header_status_mom)
                    }
                } else {
                    context.getString(R.string.header_status_mom)
                }
            }
            StatusType.PREGNANT.value -> {
                result = if (hasKids()) {
                    context.getString(R.string.header_status_pregnant_and_mom)
                } else {
                    context.getString(R.string.header_status_pregnant)
                }
            }
            StatusType.READY_FOR_CHILDREN.value -> {
                if (hasKids()) {
                    result = context.getString(R.string.header_status_mom)
                }
            }
        }

        return result
    }

    fun lifeStatusDisplayTimeInfo(context: Context): String {
        // READY_FOR_CHILDREN with kids measures time from the newest kid's birth date instead of
        // childBirthDate; the inner return leaves the method directly.
        return if (hasKids() && lifeStatus == StatusType.READY_FOR_CHILDREN.value) {
            val latestKids: List<ApiKid> = getLatestKids()

            return Utils.lifePeriodDisplayTime(
                context,
                lifeStatus,
                latestKids.first().birthDate
            ) // Get the latest kid
        } else {
            Utils.lifePeriodDisplayTime(context, lifeStatus, childBirthDate)
        }
    }

    /**
     * Mirrors the branch in lifeStatusDisplayTimeInfo: false only for READY_FOR_CHILDREN with no
     * kids.
     */
    fun showLifeStatusTimeInfo(): Boolean {
        return lifeStatus != StatusType.READY_FOR_CHILDREN.value || hasKids()
    }

    /**
     * Newest birth dates come first. The offset from childBirthDate (0 if null) is the same for
     * every kid, so this sorts by birth date, descending. Only the kids sharing the newest date
     * are kept: births 400, 900, 900 give [900, 900]. A kid without a birthDate counts as born at
     * 0, so it sorts last. kids must not be empty.
     */
    private fun getLatestKids() = kids.sortedBy { (childBirthDate?.time ?: 0) - (it.birthDate?.time ?: 0) }
        .groupBy { it.birthDate }
        .values.first()
}
