/*
 * Wraps a list of NewItem as one Serializable data class.
 */
package com.elvetec.helpers

import com.elvetec.backend.model.NewItem
import java.io.Serializable

data class SectionNewItems(val newItems: List<NewItem>): Serializable
