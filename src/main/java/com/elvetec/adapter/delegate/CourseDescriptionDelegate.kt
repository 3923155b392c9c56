package com.elvetec.adapter.delegate

import com.elvetec.R

/**
 * A String in the course list is its description, shown as markdown.
 */
class CourseDescriptionDelegate : BindableDelegate<String>(R.layout.row_course_description) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is String
    }
}
