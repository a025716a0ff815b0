/*
 * Binds NewMainActivity as MainContract.View and builds a MainPresenter from it and a
 * SharedPreferences instance provided elsewhere in the graph.
 */
package com.veldeno.creepypastareader.v2.ui.di.module

import android.content.SharedPreferences

import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.MainPresenter

import dagger.Module
import dagger.Provides

@Module
class MainModule {

    @ActivityScope
    @Provides
    fun providesView(mainActivity: NewMainActivity): MainContract.View {
        return mainActivity
    }

    @ActivityScope
    @Provides
    fun providesPresenter(
        view: MainContract.View,
        sharedPreferences: SharedPreferences): MainContract.Presenter {
        return MainPresenter(view, sharedPreferences)
    }
}
