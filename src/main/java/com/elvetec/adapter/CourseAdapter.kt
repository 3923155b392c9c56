/*
 * Builds the adapter for a course screen from delegates for the person, the course description,
 * course modules and a primary button. Each delegate is bound to its own callback.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.CourseDescriptionDelegate
import com.elvetec.adapter.delegate.CourseModuleDelegate
import com.elvetec.adapter.delegate.PersonDelegate
import com.elvetec.adapter.delegate.PrimaryButtonDelegate
import com.elvetec.backend.model.CourseModule
import com.elvetec.backend.model.Person

class CourseAdapter(onPersonClickListener: ((Person) -> Unit),
                    onModuleClickListener: ((CourseModule) -> Unit),
                    onPurchaseClickListener: (() -> Unit)
                    ):
        BaseDelegationAdapter() {

    init {
        this.delegatesManager.addDelegate(PersonDelegate(onPersonClickListener))
        this.delegatesManager.addDelegate(CourseDescriptionDelegate())
        this.delegatesManager.addDelegate(CourseModuleDelegate(onModuleClickListener))
        // The purchase callback takes no argument, so the button row passes no item to it.
        this.delegatesManager.addDelegate(PrimaryButtonDelegate(onPurchaseClickListener))
    }

}
