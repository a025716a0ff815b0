package com.veldeno.creepypastareader.v2.ui.di.fragmentprovider;

import android.support.v4.app.Fragment;

import com.veldeno.creepypastareader.v2.ui.di.FragmentScope;
import com.veldeno.creepypastareader.v2.ui.di.module.HomeModule;
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that registers the injector subcomponent for {@link HomeFragment}.
 */
@dagger.Module(subcomponents = MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent.class)
public abstract class MainFragmentProvider_ProvideHomeFragment {
    /**
     * The private constructor keeps the module from being subclassed; it only declares bindings
     * and is never instantiated.
     */
    private MainFragmentProvider_ProvideHomeFragment() {
    }

    // Binds the subcomponent's builder into the map of fragment injector factories
    @Binds
    @IntoMap
    @FragmentKey(HomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

    /**
     * Subcomponent that injects {@link HomeFragment}.
     */
    @FragmentScope
    @Subcomponent(modules = {HomeModule.class})
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        // The fragment passed to the builder is bound in this subcomponent, so HomeModule can
        // inject it. Scoped bindings are shared only within one subcomponent.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
        }
    }
}
