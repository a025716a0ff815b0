/*
 * Sends registration, profile, password and logout requests for a community user through
 * CommunityUserHttp and reflects their progress on an attachable view. The three save actions
 * build an Observable and pass it to one shared pipeline that shows a loading message while it
 * runs and calls finishSaving on success. Logout clears the user stored in TempDataUtil once the
 * server call succeeds, or at once when no token is stored. Every subscription is added to the
 * injected disposables, and callbacks reach the view only while it is attached.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.model.user.LoginUser
import com.veldeno.creepypastareader.v2.model.user.PasswordUser
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import store.dpos.com.v2.ui.interfaces.HasDisposable

class RegisterPresenter(
        var view: RegisterContract.View?,
        var communityUserHttp: CommunityUserHttp,
        override var disposables: CompositeDisposable
) :  RegisterContract.Presenter, HasDisposable {

    override fun attachView() {
    }

    override fun register(email: String, name: String, bio: String, avatar: String, password: String) {
        val observable = communityUserHttp.registerUser(loginUser = LoginUser(email, password, name, bio, avatar))
        processOvservable(observable, true)
    }

    override fun updateUser(objectId: String, email: String, name: String, bio: String, avatar: String) {
        val observable = communityUserHttp.updateUser(userId = objectId,
                loginUser = LoginUser(email, null, name, bio, avatar, null))
        processOvservable(observable, false)
    }

    override fun changePassword(objectId: String, newPassword: String) {
        val observable = communityUserHttp.updatePassword(userId = objectId, passwordUser = PasswordUser(newPassword))
        processOvservable(observable, false)
    }

    // Registration leaves the stored user untouched; profile and password updates replace it
    private fun processOvservable(observable: Observable<CommunityUser>, isRegister: Boolean) {
        val subs = observable.defaultSubscribeAndObserve()
                .doOnSubscribe { view?.showLoadingIndicator(if (isRegister) R.string.registering else R.string.saving) }
                .doOnTerminate { view?.hideLoadingIndicator() }
                .subscribe({ user ->
                    if (!isRegister) {
                        TempDataUtil.setAndSaveUser(user)

                    }
                    view?.finishSaving()
                }, {
                    // On failure finishSaving is not called and the stored user is left as it was.
                    handleError(it, view)
                })
        addDisposable(subs)

    }

    override fun detachView() {
        // Requests already running keep going, and their successes still update TempDataUtil, but
        // their view calls become no-ops.
        view = null
    }

    override fun logoutUser() {
        val userToken = TempDataUtil.user?.userToken;
        // With no stored user or no token, no network call is made and logout finishes locally.
        userToken?.let {
            val subs = communityUserHttp.logout(userToken = userToken)
                    .defaultSubscribeAndObserve()
                    .doOnSubscribe {
                        view?.showLoadingIndicator(R.string.loggint_out)
                    }
                    .doOnTerminate {
                        view?.hideLoadingIndicator()
                    }
                    .subscribe({
                        continueLogout()
                    }, {
                        it.printStackTrace()
                        // A failed server logout skips continueLogout, so the stored user is kept.
                        handleError(it, view)
                    })
            addDisposable(subs)
        } ?: continueLogout()

    }

    private fun continueLogout() {
        // Clearing the stored user comes before proceedLogout, so the view sees no user when it
        // reacts.
        TempDataUtil.setAndSaveUser(null)
        view?.proceedLogout()
    }
}
