package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.ApiKid

/**
 * Rows of the profile's kids; no click handling.
 */
class KidDelegate : BindableDelegate<ApiKid>(R.layout.row_kid) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ApiKid
    }
}
