/*
 * Serializable quote with a nullable person and a mutable bookmark flag.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class Quote(
        val id: Int,
        val text: String,
        val person: Person?,
        var isBookmarked: Boolean
) : Serializable {

    /**
     * Body flags stay out of equals, hashCode and toString, and copy resets them to false.
     */
    var isLoadingFavorite = false
    var showHeader = false
    var hasBackground = false

    fun hasPerson(): Boolean {
        return person != null
    }

}
