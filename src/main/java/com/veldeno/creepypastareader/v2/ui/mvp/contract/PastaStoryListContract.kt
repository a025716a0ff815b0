/*
 * Declares a paged pasta list: the presenter attaches for a PageType with an optional extra
 * parameter, refreshes, pages with loadMore, and searches with its own searchMore paging. The view
 * receives each page along with a hasLoadMore flag.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

interface PastaStoryListContract {
    interface View : BaseContract.View {
        fun showPastas(pastas: List<PastaStory>, hasLoadMore: Boolean)
        fun updateLoadMore(hasLoadMore: Boolean)
        fun checkDataAvailability()
    }

    interface Presenter : BaseContract.Presenter {
        fun attachView(pageType: PageType, extraParam: String? = null)
        fun refreshData(pageType: PageType, extraParam: String? = null)
        fun loadMore()
        fun searchPastas(query: String)
        fun searchMore()
    }
}
