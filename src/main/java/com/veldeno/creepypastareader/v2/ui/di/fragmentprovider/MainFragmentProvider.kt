/*
 * Dagger module that generates an Android injector subcomponent for each of three fragments. Each
 * one is under FragmentScope and has its own module supplying that fragment's bindings. Including
 * this module in a parent component lets dagger.android inject those fragments.
 */
package com.veldeno.creepypastareader.v2.ui.di.fragmentprovider

import com.veldeno.creepypastareader.v2.ui.di.FragmentScope
import com.veldeno.creepypastareader.v2.ui.di.module.CommunitySeriesListModule
import com.veldeno.creepypastareader.v2.ui.di.module.HomeModule
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryListModule
import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainFragmentProvider{
    /**
     * These abstract methods are never called; the return type alone tells Dagger which fragment
     * each generated subcomponent injects.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [(HomeModule::class)])
    abstract fun provideHomeFragment(): HomeFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [(PastaStoryListModule::class)])
    abstract fun providePastaStoryListFragment(): PastaStoryListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [(CommunitySeriesListModule::class)])
    abstract fun provideCommunitySeriesListFragment() : CommunitySeriesListFragment
}
