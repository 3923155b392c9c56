/*
 * Builds the adapter for a list of courses, with one delegate for the header row and one for each
 * course row, keyed by view-type constants from the delegate package.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.COURSE_HEADER_ID
import com.elvetec.adapter.delegate.COURSE_ID
import com.elvetec.adapter.delegate.CourseDelegate
import com.elvetec.adapter.delegate.CourseHeaderDelegate
import com.elvetec.backend.model.Course

class CoursesAdapter(onClickListener: ((Course) -> Unit)) : BaseDelegationAdapter() {

    /**
     * COURSE_HEADER_ID is the header and COURSE_ID each course.
     */
    init {
        this.delegatesManager.addDelegate(COURSE_HEADER_ID, CourseHeaderDelegate())
        this.delegatesManager.addDelegate(COURSE_ID, CourseDelegate(onClickListener))
    }


}
