/*
 * Holds one session token as a serializable value with data-class equality.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class ApiSession(val token: String) : Serializable
