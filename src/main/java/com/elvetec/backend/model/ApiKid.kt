package com.elvetec.backend.model

import android.content.Context
import com.elvetec.R
import com.elvetec.extension.format
import com.elvetec.helpers.Utils
import com.elvetec.ui.StatusType
import java.io.Serializable
import java.util.Date

data class ApiKid(val id: Long,
                  var name: String?,
                  var birthDate: Date?,
                  var avatar: ApiImage?) : Serializable {

    /**
     * These are declared outside the constructor, so equals, hashCode, copy and toString ignore
     * them.
     */
    var isClickable = false
    var avatarFilePath = ""

    fun getDisplayBirthDate(context: Context) : String {
        // If the date exists, return the formatted date
        birthDate?.let {
            return it.format("d MMMM yyyy")
        }

        // If the date is null, fall back to the hint text
        return context.getString(R.string.kids_birth_date_hint)
    }

    fun hasBirthDate(): Boolean {
        return birthDate != null
    }

    fun getDisplayInfoText(context: Context): String {
        val displayTime = Utils.lifePeriodDisplayTime(context, StatusType.MOM.value, birthDate)
        // A kid without a name shows only the period text.
        return if(displayTime.isEmpty()) name ?: "" else if (name == null) displayTime else "$name, $displayTime"
    }

    fun getAvatarSource(): String {
        // The server's medium URL wins; the local file path, possibly empty, is the fallback.
        return avatar?.mediumUrl ?: avatarFilePath
    }
}
