/*
 * Wires the community series list screen into Dagger. The fragment is exposed as its contract View
 * and, with a freshly created CompositeDisposable and the story HTTP client, is passed into the
 * presenter. Nothing here binds the fragment itself or CreepypastaStoryHttp, so the component that
 * installs this module must supply both.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.ui.di.FragmentScope
import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.CommunitySeriesListPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class CommunitySeriesListModule {
    @FragmentScope
    @Provides
    fun providesView(communitySeriesListFragment: CommunitySeriesListFragment): CommunitySeriesListContract.View {
        return communitySeriesListFragment
    }

    @FragmentScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        // Starts empty, and within this module the presenter is its only consumer.
        return CompositeDisposable()
    }

    @FragmentScope
    @Provides
    fun providesPresenter(
            view: CommunitySeriesListContract.View,
            cpStoryHttp: CreepypastaStoryHttp,
            compositeDisposable: CompositeDisposable): CommunitySeriesListContract.Presenter {
        return CommunitySeriesListPresenter(view, cpStoryHttp, compositeDisposable)
    }
}
