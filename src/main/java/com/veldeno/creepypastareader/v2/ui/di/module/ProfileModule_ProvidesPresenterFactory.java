/*
 * Supplies a ProfileContract.Presenter by taking a view, a community user HTTP client, a story
 * HTTP client, a CreepyPastaApp object and a CompositeDisposable from their providers and passing
 * them to ProfileModule.providesPresenter. get hands its stored fields to provideInstance, which
 * resolves each provider. provideInstance then passes the plain values to proxyProvidesPresenter,
 * where the module is called and null is rejected. create is a static shortcut to the six-argument
 * constructor.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ProfileModule_ProvidesPresenterFactory implements Factory<ProfileContract.Presenter> {

    private final ProfileModule module;
    private final Provider<ProfileContract.View> viewProvider;
    private final Provider<CommunityUserHttp> communityUserHttpProvider;
    private final Provider<CreepypastaStoryHttp> cpStoryHttpProvider;
    /**
     * Provider for the CreepyPastaApp object that the module receives as its fourth argument; like
     * the others it is resolved on every get.
     */
    private final Provider<CreepyPastaApp> cpAppProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public ProfileModule_ProvidesPresenterFactory(ProfileModule module, Provider<ProfileContract.View> viewProvider, Provider<CommunityUserHttp> communityUserHttpProvider, Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepyPastaApp> cpAppProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.communityUserHttpProvider = communityUserHttpProvider;
        this.cpStoryHttpProvider = cpStoryHttpProvider;
        this.cpAppProvider = cpAppProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public ProfileContract.Presenter get() {
        return provideInstance(module, viewProvider, communityUserHttpProvider, cpStoryHttpProvider, cpAppProvider, compositeDisposableProvider);
    }

    public static ProfileContract.Presenter provideInstance(ProfileModule module, Provider<ProfileContract.View> viewProvider, Provider<CommunityUserHttp> communityUserHttpProvider, Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepyPastaApp> cpAppProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        // Providers are resolved left to right, view first and CompositeDisposable last. Nothing
        // is cached, so each get resolves all five again and runs the module method again.
        return proxyProvidesPresenter(module, viewProvider.get(), communityUserHttpProvider.get(), cpStoryHttpProvider.get(), cpAppProvider.get(), compositeDisposableProvider.get());
    }

    public static ProfileModule_ProvidesPresenterFactory create(ProfileModule module, Provider<ProfileContract.View> viewProvider, Provider<CommunityUserHttp> communityUserHttpProvider, Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepyPastaApp> cpAppProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ProfileModule_ProvidesPresenterFactory(module, viewProvider, communityUserHttpProvider, cpStoryHttpProvider, cpAppProvider, compositeDisposableProvider);
    }

    public static ProfileContract.Presenter proxyProvidesPresenter(ProfileModule instance, ProfileContract.View view, CommunityUserHttp communityUserHttp, CreepypastaStoryHttp cpStoryHttp, CreepyPastaApp cpApp, CompositeDisposable compositeDisposable) {
        // A null from providesPresenter makes checkNotNull throw a NullPointerException with this
        // message, so callers get either a presenter or an exception.
        return Preconditions.checkNotNull(instance.providesPresenter(view, communityUserHttp, cpStoryHttp, cpApp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
    }
}
