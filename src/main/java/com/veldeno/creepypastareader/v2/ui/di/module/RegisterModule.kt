/*
 * Provides RegisterActivity as RegisterContract.View and builds RegisterPresenter from that view,
 * the CommunityUserHttp client supplied elsewhere in the graph, and a new CompositeDisposable.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.RegisterPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class RegisterModule {
    @ActivityScope
    @Provides
    fun providesView(registerAct: RegisterActivity): RegisterContract.View {
        return registerAct
    }

    @ActivityScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        // Created empty. providesPresenter receives it through Dagger rather than by calling this
        // method directly.
        return CompositeDisposable()
    }

    @ActivityScope
    @Provides
    fun providesPresenter(
            view: RegisterContract.View,
            communityUserHttp: CommunityUserHttp,
            compositeDisposable: CompositeDisposable): RegisterContract.Presenter {
        // This has the same dependency set as LoginModule's presenter; only the activity and
        // presenter types differ.
        return RegisterPresenter(view, communityUserHttp, compositeDisposable)
    }
}
