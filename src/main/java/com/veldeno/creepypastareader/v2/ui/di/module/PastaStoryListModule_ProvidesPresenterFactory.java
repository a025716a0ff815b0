/*
 * Supplies a PastaStoryListContract.Presenter by resolving a view, wiki, story and Reddit HTTP
 * clients and a CompositeDisposable from their providers and passing them to
 * PastaStoryListModule.providesPresenter. get passes its stored fields to the static
 * provideInstance, which calls get on each provider. provideInstance then hands the results to
 * proxyProvidesPresenter, where the module is called and a null result is rejected. create wraps
 * the constructor with the same six arguments, and the static methods allow construction without a
 * factory instance when the values are already at hand.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PastaStoryListModule_ProvidesPresenterFactory implements Factory<PastaStoryListContract.Presenter> {

    /**
     * Holds the module whose providesPresenter builds the presenter; every get call uses this same
     * module object.
     */
    private final PastaStoryListModule module;
    private final Provider<PastaStoryListContract.View> viewProvider;
    private final Provider<CreepypastaWikiHttp> cpWikiHttpProvider;
    private final Provider<CreepypastaStoryHttp> cpStoryHttpProvider;
    private final Provider<CreepypastaRedditHttp> cpRedditHttpProvider;
    /**
     * The CompositeDisposable provider is resolved with the others on each call, so the presenter
     * receives whatever container that provider yields at that time.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public PastaStoryListModule_ProvidesPresenterFactory(PastaStoryListModule module, Provider<PastaStoryListContract.View> viewProvider, Provider<CreepypastaWikiHttp> cpWikiHttpProvider, Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepypastaRedditHttp> cpRedditHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.cpWikiHttpProvider = cpWikiHttpProvider;
        this.cpStoryHttpProvider = cpStoryHttpProvider;
        this.cpRedditHttpProvider = cpRedditHttpProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public PastaStoryListContract.Presenter get() {
        return provideInstance(module, viewProvider, cpWikiHttpProvider, cpStoryHttpProvider, cpRedditHttpProvider, compositeDisposableProvider);
    }

    public static PastaStoryListContract.Presenter provideInstance(PastaStoryListModule module, Provider<PastaStoryListContract.View> viewProvider, Provider<CreepypastaWikiHttp> cpWikiHttpProvider, Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepypastaRedditHttp> cpRedditHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        // Providers are asked in argument order, view first and CompositeDisposable last. Nothing
        // is cached here, so each get resolves all five providers again and calls the module
        // again.
        return proxyProvidesPresenter(module, viewProvider.get(), cpWikiHttpProvider.get(), cpStoryHttpProvider.get(), cpRedditHttpProvider.get(), compositeDisposableProvider.get());
    }

    public static PastaStoryListModule_ProvidesPresenterFactory create(PastaStoryListModule module, Provider<PastaStoryListContract.View> viewProvider, Provider<CreepypastaWikiHttp> cpWikiHttpProvider, Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepypastaRedditHttp> cpRedditHttpProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new PastaStoryListModule_ProvidesPresenterFactory(module, viewProvider, cpWikiHttpProvider, cpStoryHttpProvider, cpRedditHttpProvider, compositeDisposableProvider);
    }

    public static PastaStoryListContract.Presenter proxyProvidesPresenter(PastaStoryListModule instance, PastaStoryListContract.View view, CreepypastaWikiHttp cpWikiHttp, CreepypastaStoryHttp cpStoryHttp, CreepypastaRedditHttp cpRedditHttp, CompositeDisposable compositeDisposable) {
        // The argument order matches providesPresenter's parameters: view, wiki client, story
        // client, Reddit client, disposables. A null return makes checkNotNull throw a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesPresenter(view, cpWikiHttp, cpStoryHttp, cpRedditHttp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
    }
}
