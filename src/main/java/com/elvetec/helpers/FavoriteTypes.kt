/*
 * String values passed as the type argument to the backend's favorite calls.
 */
package com.elvetec.helpers

enum class FavoriteTypes(val value: String) {
    QUOTES("quotes"),
    ARTICLES("articles")
}
