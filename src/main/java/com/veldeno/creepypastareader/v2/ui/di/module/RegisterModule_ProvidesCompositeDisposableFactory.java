/*
 * Supplies the CompositeDisposable bound by RegisterModule; the module is its only input, and get
 * reaches providesCompositeDisposable through provideInstance.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class RegisterModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {

    private final RegisterModule module;

    public RegisterModule_ProvidesCompositeDisposableFactory(RegisterModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideInstance(module);
    }

    public static CompositeDisposable provideInstance(RegisterModule module) {
        return proxyProvidesCompositeDisposable(module);
    }

    public static RegisterModule_ProvidesCompositeDisposableFactory create(RegisterModule module) {
        return new RegisterModule_ProvidesCompositeDisposableFactory(module);
    }

    public static CompositeDisposable proxyProvidesCompositeDisposable(RegisterModule instance) {
        // The module method is called on each request, and checkNotNull throws a
        // NullPointerException with this message on a null result, so null never reaches the
        // caller.
        return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
