/*
 * Declares the login screen: the presenter signs in or requests a password by email, and the view
 * exposes proceedLogin.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

interface LoginContract {
    interface View : BaseContract.View {
        fun proceedLogin()
    }

    interface Presenter : BaseContract.Presenter {
        fun loginUser(email: String, password: String)

        fun requestPassword(email: String)
    }
}
