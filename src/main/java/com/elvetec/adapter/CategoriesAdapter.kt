/*
 * Builds the adapter for a categories list with two fixed view types: 0 for section headers and 1
 * for categories. Each type is handled by its own delegate with the listener given.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.CategoryDelegate
import com.elvetec.adapter.delegate.SectionHeaderDelegate
import com.elvetec.backend.model.Category

const val VIEW_TYPE_CATEGORY = 1
const val VIEW_TYPE_HEADER = 0

class CategoriesAdapter(onClickListener: ((Category) -> Unit), onSectionHeaderClickListener: SectionHeaderDelegate.OnSectionHeaderClickListener) : BaseDelegationAdapter() {

    init {
        // Explicit view-type numbers replace automatically assigned ones, so these rows keep fixed
        // type ids.
        this.delegatesManager.addDelegate(VIEW_TYPE_HEADER, SectionHeaderDelegate(onSectionHeaderClickListener))
        this.delegatesManager.addDelegate(VIEW_TYPE_CATEGORY, CategoryDelegate(onClickListener))
    }

}
