/*
 * Selects Person entries for the row_person layout. The callback defaults to a no-op, so it may be
 * omitted.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.Person

class PersonDelegate(onClickListener: (Person) -> Unit = {}) : BindableDelegate<Person>(R.layout.row_person, onClickListener) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Person
    }
}
