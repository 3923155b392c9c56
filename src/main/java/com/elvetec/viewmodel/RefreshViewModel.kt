/*
 * Exposes one top-level timestamp LiveData, the same holder for every RefreshViewModel instance.
 */
package com.elvetec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

val refreshTimestamp: MutableLiveData<Long> = MutableLiveData()

class RefreshViewModel : ViewModel() {
    fun refreshTimestamp(): MutableLiveData<Long> = refreshTimestamp
}
