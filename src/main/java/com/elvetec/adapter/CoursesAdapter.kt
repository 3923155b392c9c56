package com.elvetec.adapter

import com.elvetec.adapter.delegate.CourseDelegate
import com.elvetec.adapter.delegate.CourseHeaderDelegate
import com.elvetec.backend.model.Course

class CoursesAdapter(onClickListener: ((Course) -> Unit)) : BaseDelegationAdapter() {

    /**
     * View type 0 is the header and 1 is each course.
     */
    init {
        this.delegatesManager.addDelegate(0, CourseHeaderDelegate())
        this.delegatesManager.addDelegate(1, CourseDelegate(onClickListener))
    }


}
