/*
 * Assembles the home fragment's presenter. The fragment is narrowed to HomeContract.View and, with
 * a new CompositeDisposable and the wiki, story and Reddit HTTP clients taken from the wider
 * graph, is passed into the HomePresenter returned for HomeContract.Presenter.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.ui.di.FragmentScope
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment
import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.HomePresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class HomeModule {
    @FragmentScope
    @Provides
    fun providesView(homeFragment: HomeFragment): HomeContract.View {
        return homeFragment
    }

    @FragmentScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @FragmentScope
    @Provides
    fun providesPresenter(
        view: HomeContract.View,
        cpWikiHttp: CreepypastaWikiHttp,
        cpStoryHttp: CreepypastaStoryHttp,
        cpRedditHttp: CreepypastaRedditHttp,
        compositeDisposable: CompositeDisposable): HomeContract.Presenter {
        // The arguments follow HomePresenter's constructor positionally: view, wiki client, story
        // client, Reddit client, then disposables.
        return HomePresenter(view, cpWikiHttp, cpStoryHttp, cpRedditHttp, compositeDisposable)
    }
}
