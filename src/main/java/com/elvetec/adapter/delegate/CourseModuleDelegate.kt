/*
 * Shows CourseModule rows with the base holder and hands each tapped module to onClickListener.
 * Any CourseModule item matches.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.CourseModule

class CourseModuleDelegate(onClickListener: (CourseModule) -> Unit) :
    BindableDelegate<CourseModule>(R.layout.row_course_module, onClickListener) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CourseModule
    }
}
