/*
 * Declares the main screen: the view adds nothing to the base, and the presenter adds data
 * migration and full deletion.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

interface MainContract {
    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter {
        fun migrateData()

        fun deleteAllData()
    }
}
