/*
 * Supplies a RegisterContract.Presenter by resolving a view, a community user HTTP client and a
 * CompositeDisposable from their providers and passing them to RegisterModule.providesPresenter.
 * get passes the stored fields to provideInstance, which resolves the providers and calls
 * proxyProvidesPresenter. That proxy is the single place where the module runs and a null result
 * is rejected; create wraps the constructor.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.api.CommunityUserHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterModule_ProvidesPresenterFactory implements Factory<RegisterContract.Presenter> {

    private final RegisterModule module;
    private final Provider<RegisterContract.View> viewProvider;
    private final Provider<CommunityUserHttp> communityUserHttpProvider;
    /**
     * The disposable container provider, resolved on every get like the other two, so the
     * presenter gets whatever CompositeDisposable that binding produces at that time.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public RegisterModule_ProvidesPresenterFactory(RegisterModule module, Provider<RegisterContract.View> viewProvider, Provider<CommunityUserHttp> communityUserHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.communityUserHttpProvider = communityUserHttpProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public RegisterContract.Presenter get() {
        return provideInstance(module, viewProvider, communityUserHttpProvider, compositeDisposableProvider);
    }

    public static RegisterContract.Presenter provideInstance(RegisterModule module, Provider<RegisterContract.View> viewProvider, Provider<CommunityUserHttp> communityUserHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        // Providers are asked in the order view, user client, disposables, with no caching, so
        // each get call runs providesPresenter again.
        return proxyProvidesPresenter(module, viewProvider.get(), communityUserHttpProvider.get(), compositeDisposableProvider.get());
    }

    public static RegisterModule_ProvidesPresenterFactory create(RegisterModule module, Provider<RegisterContract.View> viewProvider, Provider<CommunityUserHttp> communityUserHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new RegisterModule_ProvidesPresenterFactory(module, viewProvider, communityUserHttpProvider, compositeDisposableProvider);
    }

    public static RegisterContract.Presenter proxyProvidesPresenter(RegisterModule instance, RegisterContract.View view, CommunityUserHttp communityUserHttp, CompositeDisposable compositeDisposable) {
        // A null presenter from the module makes checkNotNull throw a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.providesPresenter(view, communityUserHttp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
    }
}
