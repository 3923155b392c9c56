/*
 * Pairs the logged-in user with its session in one serializable response.
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.ApiSession
import com.elvetec.backend.model.ApiUser
import java.io.Serializable

data class LoginResponse(
    val user: ApiUser,
    val session: ApiSession
) : Serializable
