/*
 * Pagination metadata for a paged response; it is Serializable, so Java serialization can carry
 * it.
 */
package com.elvetec.backend.response

import java.io.Serializable

data class Meta(
    val currentPage: Int,
    val from: Int,
    val to: Int,
    val total: Int,
    val lastPage: Int,
    val perPage: Int
) : Serializable
