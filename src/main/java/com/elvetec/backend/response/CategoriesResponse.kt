/*
 * Maps the JSON "data" array to categories; unlike its siblings, it is not Serializable.
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.Category
import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("data")
    val data: List<Category>
)
