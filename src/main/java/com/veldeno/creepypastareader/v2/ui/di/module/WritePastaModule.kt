/*
 * Wires WritePastaActivity to its presenter. The activity becomes WritePastaContract.View, a new
 * CompositeDisposable is created, and both are combined with the story HTTP client and the
 * CreepyPastaApp instance from the wider graph.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.WritePastaPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class WritePastaModule {
    @ActivityScope
    @Provides
    fun providesView(activity: WritePastaActivity): WritePastaContract.View {
        return activity
    }

    @ActivityScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @ActivityScope
    @Provides
    fun providesPresenter(
            view: WritePastaContract.View,
            cpStoryHttp: CreepypastaStoryHttp,
            cpApp: CreepyPastaApp,
            compositeDisposable: CompositeDisposable): WritePastaContract.Presenter {
        // Takes the story client and application object but, unlike ProfilePresenter, no community
        // user client. Arguments follow constructor order.
        return WritePastaPresenter(view, cpStoryHttp, cpApp, compositeDisposable)
    }
}
