/*
 * Maps the JSON "data" field to a single home content object, not a list.
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.HomeContent
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeResponse(
    @SerializedName("data")
    val data: HomeContent
) : Serializable
