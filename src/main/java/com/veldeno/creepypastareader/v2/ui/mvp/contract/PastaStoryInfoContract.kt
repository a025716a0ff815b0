/*
 * Declares the story detail screen. The view shows story info and body, save and read state, share
 * targets, and settings and comments dialogs, and it can hide the edit and share buttons. The
 * presenter loads info from cloud, disk or a Reddit URL, toggles saved and read state, manages
 * offline copies, and stores and restores a scroll position.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import com.veldeno.creepypastareader.v2.model.ApiType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

interface PastaStoryInfoContract {
    interface View : BaseContract.View {
        fun updateInfo(pastaStory: PastaStory)
        fun showBody(body: String)
        fun updateSaveIcon(isSaved: Boolean)
        fun updateReadButton(isRead: Boolean)
        fun visitWebsite(url: String)
        fun shareStoryToTwitter()
        fun shareStoryToFacebook()
        fun showSettingsDialog()
        fun showCommentsDialog()
        fun hideEditButton()
        fun hideShareButton()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * apiType defaults to WIKI when a caller omits it. This overload sits beside the base
         * no-argument attachView.
         */
        fun attachView(pastaStory: PastaStory, apiType: ApiType = ApiType.WIKI)
        fun loadRedditInfo(url: String)
        fun loadInfoFromCloud()
        fun loadInfoFromDisk()
        fun onSaveClicked()
        fun updateRead()
        fun savePastaToOffline()
        fun removePastaFromOffline()
        fun savePosition(positionY: Int)
        fun getSavedPosition(): Int
        fun removeFromSavePosition()
    }
}
