/*
 * Topic data record that, unlike the other models, is not Serializable.
 */
package com.elvetec.backend.model

data class Topic(
        val id: Int,
        val question: String,
        val category: String,
        val reactionsCount: Int
)
