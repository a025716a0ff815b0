/*
 * Fills the home screen sections, one for each PageType, from wiki, story and reddit sources.
 * attachView marks POPULAR and MOST_LINKED as empty and starts the featured, requested, community
 * and newest loads. Each pasta load goes through loadPastas. It either reuses the list cached in
 * the companion stories map or subscribes to the source, caches the result and sends it through
 * showPastas. Community series use TempDataUtil as their cache instead. detachView clears the
 * view, so results that arrive later are dropped.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.RedditType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import store.dpos.com.v2.ui.interfaces.HasDisposable

class HomePresenter(
    var view: HomeContract.View?,
    var cpWikiHttp: CreepypastaWikiHttp,
    var cpStoryHttp: CreepypastaStoryHttp,
    var cpRedditHttp: CreepypastaRedditHttp,
    override var disposables: CompositeDisposable) :
    HomeContract.Presenter,
    HasDisposable {

    companion object {
        /**
         * The map lives in the companion, so it is shared by every HomePresenter and outlives each
         * one. A new presenter reuses these lists and sends no request.
         */
        var stories = hashMapOf<PageType, List<PastaStory>>()
    }

    override fun attachView() {
        view?.showNoItemsFor(PageType.POPULAR)
        view?.showNoItemsFor(PageType.MOST_LINKED)

        loadFeaturedPastas()
        loadRequestedPastas()
        loadCommunitySeries()
        loadNewestPastas()
    }

    override fun loadCommunitySeries() {
        val seriesList = TempDataUtil.seriesList
        // This cache is the same TempDataUtil.seriesList that CommunitySeriesListPresenter reads
        // and fills. A list stored by either presenter therefore skips this request.
        if (seriesList != null && seriesList.isNotEmpty()) {
            showSeries(seriesList)
            return
        }

        val subs = cpStoryHttp.getCommunitySeries().defaultSubscribeAndObserve()
            .doOnSubscribe {
                view?.showLoaderFor(PageType.COMMUNITY)
            }
            .doOnTerminate {
                view?.hideLoaderFor(PageType.COMMUNITY)
            }
            .subscribe({ series ->
                if (series.isNotEmpty()) {
                    TempDataUtil.setAndSaveSeries(series)
                    view?.showCommunitySeries(series)
                } else {
                    view?.showNoItemsFor(PageType.COMMUNITY)
                }
            }, {
                // An error here is not logged and only shows the empty state for the community
                // section.
                view?.showNoItemsFor(PageType.COMMUNITY)
            })
        addDisposable(subs)
    }

    private fun showSeries(series: List<CommunitySeries>) {
        view?.showCommunitySeries(series)
    }

    /**
     * The parameter is typed Observable<out List<PastaStory>> so that sources emitting any List
     * subtype can be passed in.
     */
    private fun loadPastas(observable: Observable<out List<PastaStory>>, pageType: PageType) {
        val cached = stories[pageType]
        // An empty cached list counts as a miss, so the data is fetched again.
        if (cached != null && cached.isNotEmpty()) {
            showPastas(cached, pageType)
            return
        }

        val subs = observable.defaultSubscribeAndObserve()
            .doOnSubscribe { view?.showLoaderFor(pageType) }
            .doOnTerminate { view?.hideLoaderFor(pageType) }
            .subscribe({ pastas ->
                stories[pageType] = pastas
                // An empty result is cached too, but the check above ignores it, so the next call
                // fetches again.
                showPastas(pastas, pageType)
            }, {
                // Failures are not cached, so the next call for this page type retries the
                // request.
                it.printStackTrace()
                view?.showNoItemsFor(pageType)
            })
        addDisposable(subs)
    }

    private fun showPastas(pastas: List<PastaStory>, pageType: PageType) {
        if (pastas.isNotEmpty()) {
            if (pageType == PageType.NEWEST) {
                // The first newest pasta is shown on its own, the rest as a list
                if (pastas.size > 1) {
                    view?.showSingleNewestPasta(pastas[0])
                    view?.showPastas(pastas.subList(1, pastas.size), pageType)
                } else {
                    view?.showPastas(pastas, pageType)
                }
            } else {
                view?.showPastas(pastas, pageType)
            }
        } else {
            view?.showNoItemsFor(pageType)
        }
    }

    override fun loadNewestPastas() {
        val observable = cpRedditHttp.getPastasFromReddit(RedditType.NEW.usableName, Constants.DEFAULT_PAGE_SIZE_REDDIT)
            .map {
                it.parseToPastaStoryList()
            }

        loadPastas(observable, PageType.NEWEST)
    }

    override fun loadPopularPastas() {
        val observable = cpWikiHttp.getTopPastas()
            .map { it.items ?: emptyList() }

        loadPastas(observable, PageType.POPULAR)
    }

    override fun loadMostLinkedPastas() {
        val observable = cpWikiHttp.getMostLinkedPastas()
            .map {
                it.items ?: emptyList()
            }
        loadPastas(observable, PageType.MOST_LINKED)
    }

    override fun loadFeaturedPastas() {
        // No reddit type is passed here, so getPastasFromReddit uses its default for that
        // argument. loadNewestPastas instead passes RedditType.NEW.
        val observable = cpRedditHttp.getPastasFromReddit(count = Constants.DEFAULT_PAGE_SIZE_REDDIT)
            .map { it.parseToPastaStoryList() }

        loadPastas(observable, PageType.FEATURED)
    }

    override fun loadRequestedPastas() {
        val observable = cpStoryHttp.getRequestedPastas()

        loadPastas(observable, PageType.REQUESTED)
    }

    override fun detachView() {
        view = null
    }
}
