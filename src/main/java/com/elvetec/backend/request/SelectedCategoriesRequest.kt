/*
 * Wraps the chosen category ids as one serializable list of integers.
 */
package com.elvetec.backend.request

import java.io.Serializable

data class SelectedCategoriesRequest(val categoryIds: List<Int>) : Serializable
