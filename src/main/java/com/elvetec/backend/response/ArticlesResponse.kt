/*
 * Maps the JSON "data" array to articles and the "meta" object to metadata through Gson names.
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.Article
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArticlesResponse(
    @SerializedName("data")
    val data: List<Article>,
    @SerializedName("meta")
    val metadata: Meta

) : Serializable
