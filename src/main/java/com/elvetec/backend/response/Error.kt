/*
 * Holds an error message and status code, either of which may be null.
 */
package com.elvetec.backend.response

import java.io.Serializable

data class Error(var message: String?, var statusCode: Int?) : Serializable
