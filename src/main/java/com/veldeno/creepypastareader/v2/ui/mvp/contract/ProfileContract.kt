/*
 * Declares the profile screen, where a user's pastas are grouped by community series. The
 * presenter attaches for an email, loads data, binds stories and pages one series at a time, given
 * that series and the adapter showing it. The view appends pastas to the adapter it is passed,
 * shows the user with an isCurrentUser flag, and toggles a bind button, a reload prompt and a
 * labeled message.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunitySeriesWithPastas
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.adapter.PastaStoryAdapter

interface ProfileContract {
    interface View : BaseContract.View {
        fun addPastas(adapter: PastaStoryAdapter, pastas: List<PastaStory>, seriesWithPastas: CommunitySeriesWithPastas)
        fun showUser(communityUser: CommunityUser, isCurrentUser: Boolean)
        fun showReload(stringId: Int)
        fun showBindButton()
        fun hideBindButton()
        fun showPastasPerSeries(seriesWithPastas: CommunitySeriesWithPastas)
        fun showLabeledMessage(strId: Int)
        fun hideLabeledMessage()
    }

    interface Presenter : BaseContract.Presenter {
        fun attachView(email: String)
        fun bindStories()
        fun loadData()
        fun loadMore(seriesWithPastas: CommunitySeriesWithPastas, adapter: PastaStoryAdapter)
    }
}
