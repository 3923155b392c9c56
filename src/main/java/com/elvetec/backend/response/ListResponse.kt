/*
 * Generic wrapper that maps the JSON "data" array to a list of T.
 */
package com.elvetec.backend.response

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
    @SerializedName("data")
    val data: List<T>
)
