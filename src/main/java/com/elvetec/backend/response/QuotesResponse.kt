/*
 * Holds the list of quotes read from the JSON field named "data".
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.Quote
import com.google.gson.annotations.SerializedName

data class QuotesResponse(
    @SerializedName("data")
    val data: List<Quote>
)
