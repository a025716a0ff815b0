/*
 * Supplies a PastaStoryInfoContract.Presenter through Dagger's Factory interface by taking a view,
 * a wiki HTTP client, a Reddit HTTP client and a CompositeDisposable from their providers and
 * passing them to PastaStoryInfoModule.providesPresenter. The instance method get passes the
 * stored fields to the static provideInstance. provideInstance resolves each provider and hands
 * the plain values to proxyProvidesPresenter, the only place the module is called. create builds
 * the factory from the constructor's five arguments, and callers that already hold resolved values
 * can use the static methods directly.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PastaStoryInfoModule_ProvidesPresenterFactory implements Factory<PastaStoryInfoContract.Presenter> {

    /**
     * The module whose providesPresenter does the actual construction; every get call on this
     * factory uses this same module object.
     */
    private final PastaStoryInfoModule module;
    private final Provider<PastaStoryInfoContract.View> viewProvider;
    private final Provider<CreepypastaWikiHttp> cpWikiHttpProvider;
    private final Provider<CreepypastaRedditHttp> cpRedditHttpProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public PastaStoryInfoModule_ProvidesPresenterFactory(PastaStoryInfoModule module, Provider<PastaStoryInfoContract.View> viewProvider, Provider<CreepypastaWikiHttp> cpWikiHttpProvider, Provider<CreepypastaRedditHttp> cpRedditHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.cpWikiHttpProvider = cpWikiHttpProvider;
        this.cpRedditHttpProvider = cpRedditHttpProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public PastaStoryInfoContract.Presenter get() {
        return provideInstance(module, viewProvider, cpWikiHttpProvider, cpRedditHttpProvider, compositeDisposableProvider);
    }

    public static PastaStoryInfoContract.Presenter provideInstance(PastaStoryInfoModule module, Provider<PastaStoryInfoContract.View> viewProvider, Provider<CreepypastaWikiHttp> cpWikiHttpProvider, Provider<CreepypastaRedditHttp> cpRedditHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        // Java evaluates these arguments left to right, so the view provider is asked first and
        // the CompositeDisposable provider last. Nothing here caches the result, so each call
        // resolves every provider again and runs providesPresenter again.
        return proxyProvidesPresenter(module, viewProvider.get(), cpWikiHttpProvider.get(), cpRedditHttpProvider.get(), compositeDisposableProvider.get());
    }

    public static PastaStoryInfoModule_ProvidesPresenterFactory create(PastaStoryInfoModule module, Provider<PastaStoryInfoContract.View> viewProvider, Provider<CreepypastaWikiHttp> cpWikiHttpProvider, Provider<CreepypastaRedditHttp> cpRedditHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new PastaStoryInfoModule_ProvidesPresenterFactory(module, viewProvider, cpWikiHttpProvider, cpRedditHttpProvider, compositeDisposableProvider);
    }

    public static PastaStoryInfoContract.Presenter proxyProvidesPresenter(PastaStoryInfoModule instance, PastaStoryInfoContract.View view, CreepypastaWikiHttp cpWikiHttp, CreepypastaRedditHttp cpRedditHttp, CompositeDisposable compositeDisposable) {
        // If providesPresenter returns null, checkNotNull throws a NullPointerException with this
        // message, so a null presenter never reaches the caller.
        return Preconditions.checkNotNull(instance.providesPresenter(view, cpWikiHttp, cpRedditHttp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
    }
}
