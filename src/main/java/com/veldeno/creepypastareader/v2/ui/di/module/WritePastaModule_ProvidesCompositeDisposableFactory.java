/*
 * Supplies the CompositeDisposable bound by WritePastaModule, going through get and
 * provideInstance to the module's providesCompositeDisposable with no other dependencies.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class WritePastaModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {

    private final WritePastaModule module;

    public WritePastaModule_ProvidesCompositeDisposableFactory(WritePastaModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideInstance(module);
    }

    public static CompositeDisposable provideInstance(WritePastaModule module) {
        return proxyProvidesCompositeDisposable(module);
    }

    public static WritePastaModule_ProvidesCompositeDisposableFactory create(WritePastaModule module) {
        return new WritePastaModule_ProvidesCompositeDisposableFactory(module);
    }

    public static CompositeDisposable proxyProvidesCompositeDisposable(WritePastaModule instance) {
        // Every call runs the module method again, and checkNotNull turns a null return into a
        // NullPointerException with this message instead of handing it back.
        return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
