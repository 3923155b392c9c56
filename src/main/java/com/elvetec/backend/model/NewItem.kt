/*
 * Serializable feed entry with an id and a nullable article and course.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class NewItem(
        val id: Int,
        val article: Article?,
        val course: Course?
) : Serializable {

    fun hasCourse(): Boolean {
        return course != null
    }

}
