/*
 * Serializable tag pairing an integer id with a title string.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class Tag(
        val id: Int,
        val title: String
) : Serializable
