/*
 * Holds user update fields as lateinit strings, so reading any field before it is assigned throws.
 */
package com.elvetec.backend.request

import java.io.Serializable

class UpdateUserRequest : Serializable {
    lateinit var name: String
    lateinit var childBirthDate: String
    lateinit var lifeStatus: String
}
