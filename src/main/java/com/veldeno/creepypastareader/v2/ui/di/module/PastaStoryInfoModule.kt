/*
 * Assembles the presenter for the story info activity. The activity is exposed as
 * PastaStoryInfoContract.View and, together with a fresh CompositeDisposable and the wiki and
 * Reddit HTTP clients from the wider graph, is passed to PastaStoryInfoPresenter.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.PastaStoryInfoPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PastaStoryInfoModule {
    @ActivityScope
    @Provides
    fun providesView(activity: PastaStoryInfoActivity): PastaStoryInfoContract.View {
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
        view: PastaStoryInfoContract.View,
        cpWikiHttp: CreepypastaWikiHttp,
        cpRedditHttp: CreepypastaRedditHttp,
        compositeDisposable: CompositeDisposable): PastaStoryInfoContract.Presenter {
        // No story HTTP client is injected, in contrast to the home and list presenters. Arguments
        // go in constructor order: view, wiki, Reddit, disposables.
        return PastaStoryInfoPresenter(view, cpWikiHttp, cpRedditHttp, compositeDisposable)
    }
}
