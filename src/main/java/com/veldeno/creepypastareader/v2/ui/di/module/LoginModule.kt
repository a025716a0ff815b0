/*
 * Supplies the login activity's presenter. Dagger resolves the activity as LoginContract.View,
 * creates a CompositeDisposable, takes CommunityUserHttp from the enclosing component, and hands
 * all three to LoginPresenter.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.LoginPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class LoginModule {
    @ActivityScope
    @Provides
    fun providesView(loginAct: LoginActivity): LoginContract.View {
        return loginAct
    }

    @ActivityScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @ActivityScope
    @Provides
    fun providesPresenter(
            view: LoginContract.View,
            communityUserHttp: CommunityUserHttp,
            compositeDisposable: CompositeDisposable): LoginContract.Presenter {
        return LoginPresenter(view, communityUserHttp, compositeDisposable)
    }
}
