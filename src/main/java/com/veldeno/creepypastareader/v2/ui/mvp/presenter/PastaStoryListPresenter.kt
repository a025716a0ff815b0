/*
 * Loads lists of pasta stories for a page type from three HTTP clients or the local Realm store,
 * and passes them to the attached view with a flag saying whether more can load. setData picks the
 * page and a cache key, then attachView either shows cached stories or fetches the next page
 * through loadFromCloud. Every network path goes through loadPastasFromCloud and then
 * handleResults: browse pages are appended to the shared companion caches, while search pages only
 * move searchOffset. Searches begin with searchPastas, which resets the offset before searchMore,
 * and loadMore or further searchMore calls page forward.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.api.response.CreepypastaRedditListResponse
import com.veldeno.creepypastareader.v2.api.response.CreepypastaWikiListResponse
import com.veldeno.creepypastareader.v2.model.ApiType
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.RedditType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import store.dpos.com.v2.ui.interfaces.HasDisposable

class PastaStoryListPresenter(
    var view: PastaStoryListContract.View?,
    var cpWikiHttp: CreepypastaWikiHttp,
    var cpStoryHttp: CreepypastaStoryHttp,
    var cpRedditHttp: CreepypastaRedditHttp,
    override var disposables: CompositeDisposable
) : PastaStoryListContract.Presenter, HasDisposable {

    /**
     * These maps live in the companion, so every presenter instance shares the cached pages and
     * cursors for each mapKey, and a later presenter for the same key shows the cache instead of
     * fetching.
     */
    companion object {
        /**
         * Each list grows with every browse page loaded, and its size is the Backendless offset
         * for the next page.
         */
        var stories = HashMap<String, ArrayList<PastaStory>>()
        /**
         * Holds the next-page cursor exactly as the last response gave it; for WIKI and REDDIT
         * pages, an empty or missing value means there are no more pages.
         */
        var offsets = HashMap<String, String?>()
    }

    var extraParam: String? = null
    var pageType: PageType = PageType.FEATURED

    var mapKey: String = ""
    /**
     * Search cursor, kept separate from offsets; after a response, a blank value means there is no
     * further search page.
     */
    var searchOffset: String = ""
    var searchQuery: String = ""
    var communitySeries: CommunitySeries = CommunitySeries()

    override fun refreshData(pageType: PageType, extraParam: String?) {
        setData(pageType, extraParam, true)
    }

    override fun attachView(pageType: PageType, extraParam: String?) {
        setData(pageType, extraParam, false)
    }

    private fun setData(pageType: PageType, extraParam: String?, refresh: Boolean) {
        this.pageType = pageType
        this.mapKey = pageType.name
        // A null extraParam (the A to Z list's "ALL") clears an earlier letter too.
        this.extraParam = extraParam
        if (extraParam != null) {
            // For example, pageType CATEGORY with extraParam "abc" gives the key "CATEGORY_abc". A
            // null extraParam uses only the bare page name as the key.
            this.mapKey = "${this.mapKey}_$extraParam"
            // Community pages carry their connection settings in extraParam, so communitySeries
            // must be filled before loadFromCloud reads appId, apiKey and tableName.
            if (pageType == PageType.COMMUNITY) {
                communitySeries.parseExtraParam(extraParam)
            }
        }
        // Dropping this key's cache and cursor makes the fetch below start again from the first
        // page.
        if (refresh) {
            stories.remove(this.mapKey)
            offsets.remove(this.mapKey)
        }
        attachView()
    }

    /**
     * An online page with nothing cached fetches its first page; otherwise the whole cached list
     * is shown at once. Offline pages are reread from disk on every call.
     */
    override fun attachView() {
        if (pageType.isOnline()) {
            if (stories[mapKey].isNullOrEmpty()) {
                loadFromCloud()
            } else {
                view?.showPastas(stories[mapKey] ?: arrayListOf(), hasLoadMore())
            }
        } else {
            loadPastasFromDisk()
        }
    }

    /**
     * Only SAVED is read from disk; any other offline page type shows nothing.
     */
    private fun loadPastasFromDisk() {
        when (pageType) {
            PageType.SAVED -> loadSavedPastas()
            else -> {}
        }
    }

    private fun loadSavedPastas() {
        val pastas = PastaStory().queryAll()
        view?.hideLoadingIndicator()
        view?.showPastas(pastas, false)
    }

    /**
     * Reads searchQuery and searchOffset, so searchPastas must run first; each later call fetches
     * the page after the last search response.
     */
    override fun searchMore() {
        when (pageType.getApiType()) {
            // Wiki search results get an empty offset, so handleResults blanks searchOffset and no
            // further search page is offered.
            ApiType.WIKI ->
                loadPastasFromCloud(cpWikiHttp
                        .searchPastas(searchQuery)
                        .map { CreepypastaWikiListResponse(it, "") }
                    , true)

            ApiType.REDDIT -> {
                loadPastasFromReddit(cpRedditHttp.searchPastasFromReddit(searchQuery, offset = searchOffset), true)
            }
            ApiType.BACKENDLESS -> {
                // Single quotes are doubled so the query stays a literal inside the where clause
                val escapedQuery = searchQuery.replace("'", "''")
                // Only REQUESTED and COMMUNITY search on Backendless; for any other page type that
                // maps to BACKENDLESS this branch does nothing.
                if (pageType == PageType.REQUESTED) {
                    loadPastasFromCloud(cpStoryHttp.getRequestedPastas(
                            pageSize = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS,
                            searchQualifierString = "title LIKE '%$escapedQuery%'",
                            offset = searchOffset.toIntOrNull() ?: 0
                        ).map { generateWikiListResponseFromSearch(it) }, true)
                } else if (pageType == PageType.COMMUNITY) {
                    loadPastasFromCloud(cpStoryHttp.getPastasFromCommunity(
                            applicationId = communitySeries.appId ?: "",
                            apiKey = communitySeries.apiKey ?: "",
                            tableName = communitySeries.tableName ?: "",
                            whereClause= "isApproved = TRUE AND " +
                                    "(title LIKE '%$escapedQuery%' OR author LIKE '%$escapedQuery%')",
                            pageSize = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS,
                            offset = searchOffset.toIntOrNull() ?: 0
                        ).map { generateWikiListResponseFromSearch(it) }, true)
                }
            }
            // Matches title or author in the Realm store in one query, with no paging.
            ApiType.OFFLINE -> {
                val searchResults = PastaStory().query {
                    contains("title", searchQuery).or()
                            .contains("author", searchQuery)
                }

                if (searchResults.isNotEmpty()) {
                    view?.showPastas(searchResults, false)
                } else {
                    view?.showMessage(R.string.no_pastas_found)
                }
            }
        }
    }

    /**
     * Builds the next search offset from the numeric searchOffset plus the page size, treating a
     * non-numeric value as 0. For example, searchOffset "20" with 10 results gives "30", "" with
     * 10 results gives "10", and an empty page gives "", which stops paging.
     */
    private fun generateWikiListResponseFromSearch(pastas: List<PastaStory>) = CreepypastaWikiListResponse(
        pastas,
        if (pastas.isEmpty()) "" else ((searchOffset.toIntOrNull() ?: 0) + pastas.size).toString()
    )

    override fun searchPastas(query: String) {
        searchQuery = query
        searchOffset = ""
        searchMore()
    }

    /**
     * Each source pages differently: Backendless skips as many stories as are cached, while the
     * wiki category, letter list and Reddit pass the cursor stored in offsets.
     */
    private fun loadFromCloud() {
        when (pageType) {
            PageType.FEATURED -> {
                loadPastaFromBackendless(cpStoryHttp.getFeaturedPastas(pageSize = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS, offset = stories[mapKey]?.size
                        ?: 0))
            }
            PageType.REQUESTED -> {
                loadPastaFromBackendless(cpStoryHttp.getRequestedPastas(pageSize = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS, offset = stories[mapKey]?.size
                        ?: 0))
            }
            PageType.COMMUNITY -> {
                loadPastaFromBackendless(cpStoryHttp.getPastasFromCommunity(applicationId = communitySeries.appId ?: "",
                    apiKey = communitySeries.apiKey ?: "",
                    tableName = communitySeries.tableName ?: "",
                    pageSize = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS,
                    offset = stories[mapKey]?.size ?: 0))
            }
            // The newest list is given an empty offset, so hasLoadMore turns false after its
            // single page.
            PageType.NEWEST -> {
                loadPastasFromCloud(cpWikiHttp.getNewestPastas().map {
                    it.apply {
                        offset = ""
                    }
                }, false)
            }
            PageType.REDDIT -> {
                // Without extraParam the Reddit listing falls back to the HOT type, and the cursor
                // is the after token saved by handleResults.
                loadPastasFromReddit(cpRedditHttp.getPastasFromReddit(offset = offsets[mapKey] ?: "",
                        redditType = extraParam ?: RedditType.HOT.usableName), false)
            }
            PageType.CATEGORY -> {
                loadPastasFromCloud(cpWikiHttp.getPastasByCategory(
                    category = extraParam ?: "", offset = offsets[mapKey] ?: ""), false)
            }
            PageType.ALL_WIKIA -> {
                // A stored cursor takes priority. On the first page, a one-character extraParam
                // becomes the starting offset so the list begins at that letter; anything else
                // starts from the beginning.
                val offset = offsets[mapKey] ?: if (!extraParam.isNullOrEmpty() && extraParam?.length == 1) extraParam else ""
                loadPastasFromCloud(cpWikiHttp.getPastasByLetter(offset ?: "").map { response ->
                    // Browsing by letter: keep only titles starting with it and stop paging once others appear
                    val isLetterFilter = !extraParam.isNullOrEmpty() && extraParam?.length == 1
                    if (isLetterFilter) {
                        val pastaList = response.items?.filter {
                            it.title?.toLowerCase()?.startsWith(extraParam ?: "") ?: false
                        }

                        // If any item was dropped, the list has run past the letter. For example,
                        // letter "b" and five titles, two of them starting with "c", keeps three
                        // titles and clears the offset so no more pages are offered.
                        if (pastaList?.size != response.items?.size) {
                            response.items = pastaList
                            response.offset = ""
                        }
                    }
                    response
                }, false)
            }
            else -> {}
        }
    }

    /**
     * Uses the same path as the first load, because loadFromCloud derives its offset from what is
     * already cached.
     */
    override fun loadMore() {
        loadFromCloud()
    }

    /**
     * Every network request ends here. The loading indicator shows on subscribe and hides when the
     * stream completes or fails, and on error the view is asked to check data availability. The
     * subscription is registered through addDisposable.
     */
    private fun loadPastasFromCloud(observable: Observable<CreepypastaWikiListResponse>, isFromSearch: Boolean){
        val postDisposable = observable
            .defaultSubscribeAndObserve()
            .doOnSubscribe {
                view?.showLoadingIndicator()
            }
            .doOnTerminate {
                view?.hideLoadingIndicator()
            }
            .subscribe({ result ->
                handleResults(result, isFromSearch)
            }, {
                view?.checkDataAvailability()
                it.printStackTrace()
            })
        addDisposable(postDisposable)
    }

    /**
     * Backendless returns a bare list, which is wrapped with only the items; paging then relies on
     * the cached count.
     */
    private fun loadPastaFromBackendless(observable: Observable<out List<PastaStory>>, isFromSearch: Boolean = false) {
        loadPastasFromCloud(observable.map {
            CreepypastaWikiListResponse(it)
        }, isFromSearch)
    }

    /**
     * Reddit's data.after token becomes the offset, so the next Reddit fetch or search continues
     * from it.
     */
    private fun loadPastasFromReddit(observable: Observable<CreepypastaRedditListResponse>, isFromSearch: Boolean = false) {
        loadPastasFromCloud(observable.map {
            CreepypastaWikiListResponse(
                it.parseToPastaStoryList(),
                it.data?.after
            )
        },isFromSearch)
    }

    /**
     * showPastas receives only the newly loaded page, while the stories cache keeps the full
     * browse list.
     */
    private fun handleResults(result: CreepypastaWikiListResponse, isFromSearch: Boolean) {
        val pastaStories = result.items
        if (!pastaStories.isNullOrEmpty()) {
            if (!isFromSearch) {
                if (!stories[mapKey].isNullOrEmpty()) {
                    stories[mapKey]?.addAll(pastaStories)
                } else {
                    stories[mapKey] = ArrayList(pastaStories)
                }
                offsets[mapKey] = result.offset
            } else {
                searchOffset = result.offset ?: ""
            }
            // This evaluates as (browse and hasLoadMore) or (search and non-blank searchOffset),
            // since && binds tighter than ||.
            view?.showPastas(pastaStories, hasLoadMore() && !isFromSearch || isFromSearch && searchOffset.isNotBlank())
        } else {
            // An empty page leaves the cache and cursors unchanged and turns load-more off.
            view?.showMessage(R.string.no_pastas_found)
            view?.updateLoadMore(false)
        }
    }

    /**
     * Decides whether a browse list offers another page; search paging is judged from searchOffset
     * instead.
     */
    private fun hasLoadMore()
            = when (pageType.getApiType()) {
                ApiType.WIKI, ApiType.REDDIT -> offsets[mapKey]?.isNotEmpty() ?: false
                ApiType.BACKENDLESS -> true
                else -> false
            }

    /**
     * Requests already in flight still finish, but their calls on view do nothing once it is null.
     */
    override fun detachView() {
        view = null
    }
}
