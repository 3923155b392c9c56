/*
 * Serializable person with a nullable avatar and an empty default description.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class Person(
        val id: Long,
        val name: String,
        val subtitle: String,
        val description: String = "",
        val avatar: ApiImage?
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var hasTrailing = false
}
