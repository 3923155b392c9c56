/*
 * Builds an adapter whose only delegate shows info items and passes taps to onClickListener.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.InfoDelegate
import com.elvetec.helpers.InfoItem

class InfoAdapter(onClickListener: ((InfoItem) -> Unit)) : BaseDelegationAdapter() {

    init {
        this.delegatesManager.addDelegate(InfoDelegate(onClickListener))
    }

}
