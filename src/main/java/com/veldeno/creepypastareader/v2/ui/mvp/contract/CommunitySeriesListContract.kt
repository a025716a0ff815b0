/*
 * Declares a community series list screen: the view renders CommunitySeries items and checks data
 * availability, and the presenter adds one load call to the base attach and detach.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import com.veldeno.creepypastareader.v2.model.CommunitySeries

interface CommunitySeriesListContract {
    interface View : BaseContract.View {
        fun checkDataAvailability()
        fun showCommunitySeriesList(communitySeriesList: List<CommunitySeries>)
    }

    interface Presenter : BaseContract.Presenter {
        fun loadCommunitySeriesList()
    }
}
