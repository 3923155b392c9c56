/*
 * Serializable content block: a type string, optional markdown text and image.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class ContentItem(val type: String,
                       val markdown: String?,
                       val image: ApiImage?): Serializable
