/*
 * Defines the base view and presenter roles that every screen contract here extends. View
 * implementations get two default helpers, and each one acts only when the implementer also has
 * the matching capability interface: ads are toggled through HasAdView and teardown goes through
 * HasPresenter.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

import android.content.Context

import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView

import store.dpos.com.v2.ui.interfaces.HasDisposable
import store.dpos.com.v2.ui.interfaces.HasPresenter

interface BaseContract {
    interface View {
        fun init()

        fun showMessage(stringResId: Int)

        fun showMessage(message: String)

        fun hideLoadingIndicator()

        fun showLoadingIndicator(stringResId: Int)

        fun showLoadingIndicator()

        fun showBasicDialog(context: Context,
                            titleResId: Int,
                            messageResId: Int,
                            positiveResId: Int,
                            negativeResId: Int,
                            positiveAction: (() -> Unit)? = null,
                            negativeAction: (() -> Unit)? = null)

        /**
         * Passes !HIDE_ADS to goneOrVisible, so the app-wide flag decides the banner for every
         * screen. Views without HasAdView are left untouched.
         */
        fun checkAdView() {
            if (this is HasAdView) {
                getAdView().goneOrVisible(!CreepyPastaApp.HIDE_ADS)
            }
        }

        /**
         * Disposes the presenter first when it is HasDisposable, then detaches it. A presenter
         * that isn't HasDisposable is only detached, and a view that isn't HasPresenter does
         * nothing here.
         */
        fun destroyPresenter() {
            if (this is HasPresenter) {
                (presenter as? HasDisposable)?.dispose()
                presenter.detachView()
            }
        }
    }

    interface Presenter {
        fun attachView()

        fun detachView()
    }
}
