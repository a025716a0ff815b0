/*
 * Supplies the CompositeDisposable bound by ProfileModule, calling the module's
 * providesCompositeDisposable through get and provideInstance with no other inputs.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ProfileModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {

    private final ProfileModule module;

    public ProfileModule_ProvidesCompositeDisposableFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideInstance(module);
    }

    public static CompositeDisposable provideInstance(ProfileModule module) {
        return proxyProvidesCompositeDisposable(module);
    }

    public static ProfileModule_ProvidesCompositeDisposableFactory create(ProfileModule module) {
        return new ProfileModule_ProvidesCompositeDisposableFactory(module);
    }

    public static CompositeDisposable proxyProvidesCompositeDisposable(ProfileModule instance) {
        // The module method runs again on every call, and checkNotNull turns a null result into a
        // NullPointerException with this message rather than returning it.
        return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
