/*
 * Declares account management: the presenter registers, updates profile fields, changes a password
 * by objectId and logs out. The view exposes proceedLogout and finishSaving.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.contract

interface RegisterContract {
    interface View : BaseContract.View {
        fun proceedLogout()
        fun finishSaving()
    }

    interface Presenter : BaseContract.Presenter {
        fun register(email: String, name: String, bio: String, avatar: String, password: String)

        fun updateUser(objectId: String, email: String, name: String, bio: String, avatar: String)

        fun changePassword(objectId: String, newPassword: String)

        fun logoutUser()
    }
}
