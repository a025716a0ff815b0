/*
 * Declares the home screen, where one view shows several pasta sections, each with its own loader,
 * empty state and list, plus a single newest pasta and community series. The presenter has one
 * load call for each of these sections.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

interface HomeContract {
    interface View : BaseContract.View {
        fun showSingleNewestPasta(pasta: PastaStory)
        /**
         * The same method serves every section, and pageType tells the view which section the list
         * belongs to.
         */
        fun showPastas(pastas: List<PastaStory>, pageType: PageType)
        fun showLoaderFor(pageType: PageType)
        fun hideLoaderFor(pageType: PageType)
        fun showNoItemsFor(pageType: PageType)
        fun showCommunitySeries(communitySeriesList: List<CommunitySeries>)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadNewestPastas()
        fun loadFeaturedPastas()
        fun loadPopularPastas()
        fun loadRequestedPastas()
        fun loadMostLinkedPastas()
        fun loadCommunitySeries()
    }
}
