/*
 * Maps the JSON "data" array to a serializable list of discomforts through Gson.
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.Discomfort
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscomfortsResponse(
    @SerializedName("data")
    val data: List<Discomfort>
) : Serializable
