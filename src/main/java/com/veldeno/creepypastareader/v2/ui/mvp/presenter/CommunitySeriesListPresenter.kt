/*
 * Shows the community series list on a view, using any series already held in TempDataUtil and
 * then fetching fresh ones. attachView shows the cached list and then always calls
 * loadCommunitySeriesList. That request shows the loading indicator while it runs, passes the
 * result to the view and stores it only when it is not empty. detachView clears the view, so
 * callbacks that arrive later do nothing.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import io.reactivex.disposables.CompositeDisposable
import store.dpos.com.v2.ui.interfaces.HasDisposable

class CommunitySeriesListPresenter(
    var view: CommunitySeriesListContract.View?,
    var cpStoryHttp: CreepypastaStoryHttp,
    override var disposables: CompositeDisposable) :
    CommunitySeriesListContract.Presenter,
    HasDisposable {

    override fun loadCommunitySeriesList() {
        val subs = cpStoryHttp.getCommunitySeries().defaultSubscribeAndObserve()
            .doOnSubscribe {
                view?.showLoadingIndicator()
            }
            .doOnTerminate {
                view?.hideLoadingIndicator()
            }
            .subscribe({
                view?.showCommunitySeriesList(it)

                // An empty result has already reached the view above but is not stored, so the
                // earlier cached list stays in TempDataUtil.
                if (it.isNotEmpty()) {
                    TempDataUtil.setAndSaveSeries(it)
                } else {
                    view?.showMessage(R.string.something_went_wrong)
                }

            }, {
                // On failure nothing is stored, and the view decides what to show through
                // checkDataAvailability.
                it.printStackTrace()
                view?.checkDataAvailability()
            })
        addDisposable(subs)
    }

    override fun attachView() {
        if (!TempDataUtil.seriesList.isNullOrEmpty()) {
            view?.showCommunitySeriesList(TempDataUtil.seriesList!!)
        }
        loadCommunitySeriesList()
    }

    override fun detachView() {
        view = null
    }
}
