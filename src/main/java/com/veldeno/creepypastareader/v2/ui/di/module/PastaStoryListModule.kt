/*
 * Provides the story list fragment's presenter. To satisfy providesPresenter, Dagger uses the
 * fragment narrowed to its contract View and a new CompositeDisposable from this module, then adds
 * the wiki, story and Reddit clients bound outside it.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.ui.di.FragmentScope
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.PastaStoryListPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PastaStoryListModule {
    @FragmentScope
    @Provides
    fun providesView(pastaStoryListFragment: PastaStoryListFragment): PastaStoryListContract.View {
        return pastaStoryListFragment
    }

    @FragmentScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        // New and empty each time this method runs, and the presenter gets whichever instance
        // Dagger resolves for this binding.
        return CompositeDisposable()
    }

    @FragmentScope
    @Provides
    fun providesPresenter(
        view: PastaStoryListContract.View,
        cpWikiHttp: CreepypastaWikiHttp,
        cpStoryHttp: CreepypastaStoryHttp,
        cpRedditHttp: CreepypastaRedditHttp,
        compositeDisposable: CompositeDisposable): PastaStoryListContract.Presenter {
        // This uses the same dependency set and argument order as HomeModule's presenter: view,
        // wiki, story, Reddit, disposables.
        return PastaStoryListPresenter(view, cpWikiHttp, cpStoryHttp, cpRedditHttp, compositeDisposable)
    }
}
