/*
 * Turns the RegisterActivity from its provider into a RegisterContract.View via
 * RegisterModule.providesView, following the same get, provideInstance and proxy chain as the
 * other view factories.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvidesViewFactory implements Factory<RegisterContract.View> {

    private final RegisterModule module;
    private final Provider<RegisterActivity> registerActProvider;

    public RegisterModule_ProvidesViewFactory(RegisterModule module, Provider<RegisterActivity> registerActProvider) {
        this.module = module;
        this.registerActProvider = registerActProvider;
    }

    @Override
    public RegisterContract.View get() {
        return provideInstance(module, registerActProvider);
    }

    public static RegisterContract.View provideInstance(RegisterModule module, Provider<RegisterActivity> registerActProvider) {
        // The activity provider is asked on every call, so the factory itself holds no activity
        // between requests.
        return proxyProvidesView(module, registerActProvider.get());
    }

    public static RegisterModule_ProvidesViewFactory create(RegisterModule module, Provider<RegisterActivity> registerActProvider) {
        return new RegisterModule_ProvidesViewFactory(module, registerActProvider);
    }

    public static RegisterContract.View proxyProvidesView(RegisterModule instance, RegisterActivity registerActivity) {
        // checkNotNull throws a NullPointerException with this message when providesView returns
        // null, so the caller never sees a null view.
        return Preconditions.checkNotNull(instance.providesView(registerActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
