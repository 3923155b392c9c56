/*
 * Shows Course rows with the base holder and passes each tapped course to the listener. Every
 * Course item matches.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.Course

class CourseDelegate(listener: (Course) -> Unit) :
    BindableDelegate<Course>(R.layout.row_course, listener) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Course
    }
}
