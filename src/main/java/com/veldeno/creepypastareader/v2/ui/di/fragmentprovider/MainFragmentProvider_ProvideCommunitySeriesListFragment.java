/*
 * Registers how a CommunitySeriesListFragment gets injected. The nested subcomponent is an
 * AndroidInjector for that fragment, scoped with FragmentScope, and takes its bindings from
 * CommunitySeriesListModule. The module declares that subcomponent, and the binds method puts the
 * subcomponent's Builder into the map of fragment injector factories under the fragment's class.
 * An injector lookup keyed by that class therefore builds this subcomponent and injects the
 * fragment.
 */
package com.veldeno.creepypastareader.v2.ui.di.fragmentprovider;

import android.support.v4.app.Fragment;

import com.veldeno.creepypastareader.v2.ui.di.FragmentScope;
import com.veldeno.creepypastareader.v2.ui.di.module.CommunitySeriesListModule;
import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that registers the injector subcomponent for {@link CommunitySeriesListFragment}.
 */
@dagger.Module(subcomponents = MainFragmentProvider_ProvideCommunitySeriesListFragment.CommunitySeriesListFragmentSubcomponent.class)
public abstract class MainFragmentProvider_ProvideCommunitySeriesListFragment {
    /**
     * The private constructor keeps this abstract class from being instantiated or subclassed
     * elsewhere, since it only carries binding declarations.
     */
    private MainFragmentProvider_ProvideCommunitySeriesListFragment() {
    }

    // Binds the subcomponent's builder into the map of fragment injector factories
    @Binds
    @IntoMap
    @FragmentKey(CommunitySeriesListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(CommunitySeriesListFragmentSubcomponent.Builder builder);

    /**
     * Subcomponent that injects {@link CommunitySeriesListFragment}.
     */
    @FragmentScope
    @Subcomponent(modules = {CommunitySeriesListModule.class})
    public interface CommunitySeriesListFragmentSubcomponent extends AndroidInjector<CommunitySeriesListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommunitySeriesListFragment> {
        }
    }
}
