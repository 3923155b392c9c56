/*
 * A serializable row for an info list, with an optional title and subtitle, a kind and a trailing
 * flag.
 */
package com.elvetec.helpers

import java.io.Serializable

data class InfoItem(val title : String?, val subtitle: String?, val infoItemType : InfoItemType, val hasTrailing : Boolean = false): Serializable {
    fun hasTitle() : Boolean {
        return title != null
    }

    fun hasSubtitle() : Boolean {
        return subtitle != null
    }


    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isLoading = false
}
