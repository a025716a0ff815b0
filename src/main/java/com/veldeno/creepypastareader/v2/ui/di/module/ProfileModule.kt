/*
 * Builds the profile activity's presenter. ProfileActivity is exposed as ProfileContract.View, and
 * that view, a new CompositeDisposable, the community user and story HTTP clients, and the
 * CreepyPastaApp instance from the wider graph go into ProfilePresenter.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.ProfilePresenter

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ProfileModule {
    @ActivityScope
    @Provides
    fun providesView(profileActivity: ProfileActivity): ProfileContract.View {
        return profileActivity
    }

    @ActivityScope
    @Provides
    fun providesCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    @ActivityScope
    @Provides
    fun providesPresenter(
            view: ProfileContract.View,
            communityUserHttp: CommunityUserHttp,
            cpStoryHttp: CreepypastaStoryHttp,
            cpApp: CreepyPastaApp,
            compositeDisposable: CompositeDisposable): ProfileContract.Presenter {
        // Arguments go in constructor order: view, user client, story client, application,
        // disposables. CreepyPastaApp needs its own binding in the graph, since no provider here
        // makes one.
        return ProfilePresenter(
                view,
                communityUserHttp,
                cpStoryHttp,
                cpApp,
                compositeDisposable)
    }
}
