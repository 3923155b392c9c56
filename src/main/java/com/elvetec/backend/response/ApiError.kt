/*
 * Wraps a nullable Error that carries the failure's message and status code.
 */
package com.elvetec.backend.response

import java.io.Serializable

data class ApiError(var error: Error?) : Serializable
