/*
 * Generic wrapper that pairs a payload with an optional error message, which is null by default.
 */
package com.elvetec.backend.response

data class ModelResponse<T>(
    val data: T,
    val error: String? = null
)
