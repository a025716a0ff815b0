/*
 * Runs login and password-recovery requests through CommunityUserHttp for a view that may be
 * detached. Each request is wrapped by defaultSubscribeAndObserve, shows a loading indicator on
 * subscribe and hides it on terminate. Its subscription is passed to addDisposable so it joins the
 * shared CompositeDisposable. Errors from either request go to handleError with the current view.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.model.user.LoginUser
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import io.reactivex.disposables.CompositeDisposable
import store.dpos.com.v2.ui.interfaces.HasDisposable

class LoginPresenter(
        var view: LoginContract.View?,
        var communityUserHttp: CommunityUserHttp,
        override var disposables: CompositeDisposable
) : LoginContract.Presenter, HasDisposable {

    override fun attachView() {

    }

    override fun loginUser(email: String, password: String) {
        addDisposable(communityUserHttp.loginUser(loginUser = LoginUser(password = password, email = email))
                .defaultSubscribeAndObserve()
                .doOnSubscribe { view?.showLoadingIndicator(R.string.logging_in) }
                .doOnTerminate { view?.hideLoadingIndicator() }
                .subscribe({ user ->
                    processLogin(user)
                }, { error ->
                    handleError(error, view)
                }))
    }

    private fun processLogin(user: CommunityUser) {
        // The user is stored through TempDataUtil before the view is told to proceed.
        TempDataUtil.setAndSaveUser(user)
        view?.proceedLogin()
    }

    override fun requestPassword(email: String) {
        addDisposable(communityUserHttp.recoverPassword(email = email)
                .defaultSubscribeAndObserve()
                .doOnSubscribe { view?.showLoadingIndicator(R.string.requesting) }
                .doOnTerminate { view?.hideLoadingIndicator() }
                .subscribe({ body ->
                    view?.showMessage(R.string.email_request_successful)
                }, { error ->
                    error.printStackTrace()
                    // The stack trace is printed here only, while the login path goes straight to
                    // handleError.
                    handleError(error, view)
                }))
    }

    override fun detachView() {
        // With the view null, every later callback's safe call does nothing.
        view = null
    }
}
