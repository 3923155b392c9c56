/*
 * Enum of two content kinds, each carrying a lowercase string value.
 */
package com.elvetec.backend.model

enum class ContentItemType (val value: String) {
    MARKDOWN("markdown"),
    IMAGE("image")
}
