/*
 * Carries a kid's name and birth date, both as plain strings.
 */
package com.elvetec.backend.request

import java.io.Serializable

data class KidRequest(val name: String, val birthDate: String) : Serializable
