/*
 * Turns an Rx call into LiveData values. At most one subscription is held at a time: each getData
 * disposes the previous one, and onInactive disposes it as well. Observers receive each emitted
 * value, while errors go only to the callback.
 */
package com.elvetec.backend

import androidx.lifecycle.LiveData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApiLiveData<T> : LiveData<T>() {

    private var disposable: Disposable? = null

    fun getData(
        apiCall: Observable<T>, error: (Throwable) -> Unit = {}
    ): ApiLiveData<T> {
        // The call runs on the io scheduler and delivers on the main thread. Each call disposes
        // the earlier one first.
        disposable?.dispose()
        disposable = apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value -> postValue(value) }, {
                error(it)
            })
        return this
    }

    /**
     * The Maybe form adds onComplete, which runs when the Maybe finishes without a value, so no
     * value is posted; here error has no default.
     */
    fun getData(
        apiCall: Maybe<T>, error: (Throwable) -> Unit, onComplete: () -> Unit = {}
    ): ApiLiveData<T> {
        disposable?.dispose()
        disposable = apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value -> postValue(value) }, {
                error(it)
            }, { onComplete() })
        return this
    }

    /**
     * Runs when the last active observer leaves; the request is cancelled and nothing restarts it,
     * so getData must be called again.
     */
    override fun onInactive() {
        disposable?.dispose()
    }
}
