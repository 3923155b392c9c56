/*
 * Serializable category record whose selected and isSelectable flags are mutable; isSelectable
 * defaults to false.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class Category(val id: Int,
                    val title: String,
                    val intro: String,
                    var selected: Boolean,
                    val headerImage: ApiImage?,
                    val squareImage: ApiImage?,
                    val people: List<Person>,
                    var isSelectable: Boolean = false): Serializable
