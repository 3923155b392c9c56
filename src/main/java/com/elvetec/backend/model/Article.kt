/*
 * Serializable article record with optional media, people, tags and contents, plus mutable UI
 * flags.
 */
package com.elvetec.backend.model

import android.graphics.Color
import java.io.Serializable

data class Article(val id: Int,
                   val title: String,
                   val color: String,
                   val intro: String,
                   val category: Category,
                   val headerImage: ApiImage?,
                   val people: List<Person>?,
                   val tags: List<Tag>?,
                   val contents: List<ContentItem>?,
                   var isBookmarked: Boolean,
                   val shareUrl: String?) : Serializable {

    /**
     * Parsed on every read; Color.parseColor throws IllegalArgumentException for unrecognized
     * strings.
     */
    val colorInt: Int
        get() = Color.parseColor(color)

    /**
     * Body properties, so equals, hashCode and copy ignore them.
     */
    var hasBackground = false
    var isLoadingFavorite = false

}
