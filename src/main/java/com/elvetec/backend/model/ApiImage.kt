/*
 * Serializable image record with full, medium and thumbnail URLs, a type and dimensions; only
 * mediumUrl can be reassigned.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class ApiImage(val id: Int,
                    val fullUrl: String,
                    var mediumUrl: String,
                    val thumbUrl: String,
                    val type: String,
                    val dimensions: Dimensions) : Serializable
