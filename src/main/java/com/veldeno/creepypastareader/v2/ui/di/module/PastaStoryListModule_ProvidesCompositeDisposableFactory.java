/*
 * Supplies the CompositeDisposable bound by PastaStoryListModule; it needs no other dependency, so
 * get goes straight through provideInstance to the module's providesCompositeDisposable.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class PastaStoryListModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {

    private final PastaStoryListModule module;

    public PastaStoryListModule_ProvidesCompositeDisposableFactory(PastaStoryListModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideInstance(module);
    }

    public static CompositeDisposable provideInstance(PastaStoryListModule module) {
        return proxyProvidesCompositeDisposable(module);
    }

    public static PastaStoryListModule_ProvidesCompositeDisposableFactory create(PastaStoryListModule module) {
        return new PastaStoryListModule_ProvidesCompositeDisposableFactory(module);
    }

    public static CompositeDisposable proxyProvidesCompositeDisposable(PastaStoryListModule instance) {
        // Each call runs providesCompositeDisposable again, and checkNotNull turns a null result
        // into a NullPointerException with this message. Whether callers share one disposable
        // container depends on that module method.
        return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
