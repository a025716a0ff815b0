/*
 * Declares the story editor for a community series. attachView takes the series and a flag for
 * whether an existing story is being updated. The presenter submits, updates or deletes a story by
 * objectId and keeps a disk copy through saveStoryToDisk and deleteStoryFromDisk. Its
 * checkExistingStory call pairs with the view's showExistingStory.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.CommunitySeries

interface WritePastaContract {
    interface View : BaseContract.View {
        fun showSubmitSuccessDialog()

        fun showDeleteSuccessDialog()

        fun showExistingStory(pasta: CommunityPasta)
    }

    interface Presenter : BaseContract.Presenter {
        fun attachView(communitySeries: CommunitySeries, isUpdate: Boolean)

        fun checkExistingStory()

        fun submitStory()

        fun updateStory(objectId: String, title: String, author: String, body: String, communitySeries: CommunitySeries)

        fun deleteStory(objectId: String, communitySeries: CommunitySeries)

        fun deleteStoryFromDisk()

        fun saveStoryToDisk(title: String, author: String, body: String)
    }
}
