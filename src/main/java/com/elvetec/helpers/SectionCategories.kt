/*
 * Pairs a section header with its categories and can pick out the ones marked selected.
 */
package com.elvetec.helpers

import com.elvetec.backend.model.Category

class SectionCategories(val sectionHeader: SectionHeader, val categories : List<Category>) {


    /**
     * Returns a new list in the original order, empty when none are selected, and leaves
     * categories unchanged.
     */
    fun getPreferredCategories() : List<Category> {
        val preferredCategories = mutableListOf<Category>()

        this.categories.forEach {
            if (it.selected) {
                preferredCategories.add(it)
            }
        }

        return preferredCategories
    }
}
