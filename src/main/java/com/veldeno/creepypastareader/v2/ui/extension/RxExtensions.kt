/*
 * Helpers that run an Observable's upstream work on the IO scheduler and deliver results on the
 * Android main thread, optionally toggling a view's loading indicator meanwhile.
 */
package com.veldeno.creepypastareader.v2.ui.extension

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.defaultSubscribeAndObserve(): Observable<T> {
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.defaultSubscribeAndObserveWithLoader(view: BaseContract.View? = null, strId: Int? = null): Observable<T> {
    // A null strId falls back to please_wait; doOnTerminate hides the indicator on completion or
    // error, but not on disposal.
    return this.defaultSubscribeAndObserve().doOnSubscribe {
        view?.showLoadingIndicator(strId ?: R.string.please_wait)
    }.doOnTerminate {
        view?.hideLoadingIndicator()
    }
}
