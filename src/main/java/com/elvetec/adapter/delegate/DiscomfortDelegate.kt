/*
 * Shows Discomfort rows with the base holder and hands each tapped item to onClickListener. Every
 * Discomfort item matches.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.Discomfort

class DiscomfortDelegate(onClickListener: (Discomfort) -> Unit) :
    BindableDelegate<Discomfort>(R.layout.row_discomfort, onClickListener) {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Discomfort
    }
}
