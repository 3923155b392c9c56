/*
 * Builds an adapter whose only delegate draws discomfort rows and reports taps to onClickListener.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.DiscomfortDelegate
import com.elvetec.backend.model.Discomfort

class DiscomfortsAdapter(onClickListener: ((Discomfort) -> Unit)) : BaseDelegationAdapter() {

    init {
        this.delegatesManager.addDelegate(DiscomfortDelegate(onClickListener))
    }

}
