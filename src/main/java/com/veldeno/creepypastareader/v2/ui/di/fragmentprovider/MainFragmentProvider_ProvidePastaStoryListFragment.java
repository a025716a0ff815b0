/*
 * Registers how a PastaStoryListFragment gets injected. The binds method maps the fragment's class
 * to the Builder of the nested subcomponent, which the module lists as its subcomponent. That
 * subcomponent is scoped with FragmentScope and draws its bindings from PastaStoryListModule.
 */
package com.veldeno.creepypastareader.v2.ui.di.fragmentprovider;

import android.support.v4.app.Fragment;

import com.veldeno.creepypastareader.v2.ui.di.FragmentScope;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryListModule;
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that registers the injector subcomponent for {@link PastaStoryListFragment}.
 */
@dagger.Module(subcomponents = MainFragmentProvider_ProvidePastaStoryListFragment.PastaStoryListFragmentSubcomponent.class)
public abstract class MainFragmentProvider_ProvidePastaStoryListFragment {
    private MainFragmentProvider_ProvidePastaStoryListFragment() {
    }

    // Binds the subcomponent's builder into the map of fragment injector factories
    @Binds
    @IntoMap
    @FragmentKey(PastaStoryListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(PastaStoryListFragmentSubcomponent.Builder builder);

    /**
     * Subcomponent that injects {@link PastaStoryListFragment}.
     */
    @FragmentScope
    @Subcomponent(modules = {PastaStoryListModule.class})
    public interface PastaStoryListFragmentSubcomponent extends AndroidInjector<PastaStoryListFragment> {
        // On each injection this builder is seeded with the fragment instance and then builds a
        // new subcomponent, so scoped bindings live once per fragment instance.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PastaStoryListFragment> {
        }
    }
}
