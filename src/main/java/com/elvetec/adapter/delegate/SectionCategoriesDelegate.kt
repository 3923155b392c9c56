/*
 * Renders a section that lists a SectionCategories item's preferred categories as inflated rows in
 * a LinearLayout, plus an all-categories link. The holder keeps one RowCategoryBinding per shown
 * row and reuses them by index across binds. ensureBinding inflates a row only when the list is
 * too short, and bind then trims extra rows from the end. Clicks go to the
 * OnSectionCategoriesClickListener given to the delegate.
 */
package com.elvetec.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter.BindableVHRow
import com.elvetec.backend.model.Category
import com.elvetec.databinding.RowCategoryBinding
import com.elvetec.helpers.SectionCategories

class SectionCategoriesDelegate(
    val onSectionCategoriesClickListener: OnSectionCategoriesClickListener
) : BindableDelegate<SectionCategories>(R.layout.row_section_categories, null) {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is SectionCategories

    override fun getViewHolder(v: View): BindableVHRow<SectionCategories> = SectionCategoriesDelegateViewHolder(v)

    inner class SectionCategoriesDelegateViewHolder(itemView: View) : BindableVHRow<SectionCategories>(itemView) {

        private val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private val categoriesWrapper = itemView.findViewById<LinearLayout>(R.id.categoriesWrapper)!!
        // Grows and shrinks only at its end, in step with the rows appended to and removed from
        // categoriesWrapper.
        private val bindings = mutableListOf<RowCategoryBinding>()

        override fun bind(item: SectionCategories?) {
            // With a null item the rows and the all-categories listener are left as they were;
            // only the base bind runs.
            item?.let {
                it.getPreferredCategories().forEachIndexed { index, category -> ensureBinding(index, category) }
                // Drop rows left over from a longer list
                if (it.getPreferredCategories().size < bindings.size) {
                    // For example, 5 rows and 3 categories removes 2 rows, the last one first,
                    // leaving indices 0 to 2.
                    repeat(bindings.size - it.getPreferredCategories().size) {
                        categoriesWrapper.removeView(bindings[bindings.size - 1].root)
                        bindings.removeAt(bindings.size - 1)
                    }
                }

                itemView.findViewById<TextView>(R.id.allCategories).setOnClickListener { onSectionCategoriesClickListener.onAllCategoriesClick() }
            }
            super.bind(item)
        }

        private fun ensureBinding(position: Int, category: Category) {
            if (bindings.size <= position) {
                // Attaching to categoriesWrapper appends the row, so its place in the layout
                // matches its index in bindings.
                val binding: RowCategoryBinding = DataBindingUtil.inflate(inflater, R.layout.row_category, categoriesWrapper, true)
                bindings.add(binding)
            }
            bindings[position].item = category
            // The listener is replaced on each bind so a reused row reports the category it now
            // shows.
            bindings[position].root.setOnClickListener { onSectionCategoriesClickListener.onCategoryClick(category) }
        }
    }

    interface OnSectionCategoriesClickListener {
        fun onCategoryClick(category: Category)
        fun onAllCategoriesClick()
    }
}
