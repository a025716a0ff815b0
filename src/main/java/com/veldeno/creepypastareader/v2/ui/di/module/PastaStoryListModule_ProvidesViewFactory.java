/*
 * Turns the PastaStoryListFragment from its provider into a PastaStoryListContract.View via
 * PastaStoryListModule.providesView, using the same get, provideInstance and proxy chain as the
 * other factories in this package.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PastaStoryListModule_ProvidesViewFactory implements Factory<PastaStoryListContract.View> {

    private final PastaStoryListModule module;
    /**
     * Supplies the fragment handed to providesView; it is read on each call, not once at
     * construction.
     */
    private final Provider<PastaStoryListFragment> pastaStoryListFragmentProvider;

    public PastaStoryListModule_ProvidesViewFactory(PastaStoryListModule module, Provider<PastaStoryListFragment> pastaStoryListFragmentProvider) {
        this.module = module;
        this.pastaStoryListFragmentProvider = pastaStoryListFragmentProvider;
    }

    @Override
    public PastaStoryListContract.View get() {
        return provideInstance(module, pastaStoryListFragmentProvider);
    }

    public static PastaStoryListContract.View provideInstance(PastaStoryListModule module, Provider<PastaStoryListFragment> pastaStoryListFragmentProvider) {
        // Because the fragment provider is asked on every get, the view reflects the fragment that
        // provider returns now, not one captured when the factory was built.
        return proxyProvidesView(module, pastaStoryListFragmentProvider.get());
    }

    public static PastaStoryListModule_ProvidesViewFactory create(PastaStoryListModule module, Provider<PastaStoryListFragment> pastaStoryListFragmentProvider) {
        return new PastaStoryListModule_ProvidesViewFactory(module, pastaStoryListFragmentProvider);
    }

    public static PastaStoryListContract.View proxyProvidesView(PastaStoryListModule instance, PastaStoryListFragment pastaStoryListFragment) {
        // checkNotNull throws a NullPointerException with this message if providesView returns
        // null.
        return Preconditions.checkNotNull(instance.providesView(pastaStoryListFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
