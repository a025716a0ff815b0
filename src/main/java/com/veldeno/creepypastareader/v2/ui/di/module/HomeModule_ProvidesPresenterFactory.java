/*
 * Assembles the home screen presenter from five dependencies. get() passes the module and the five
 * providers to provideInstance, which resolves the view, the wiki, story and Reddit HTTP clients
 * and the CompositeDisposable. proxyProvidesPresenter then hands those values to the module's
 * providesPresenter and rejects a null result. The static provideInstance and
 * proxyProvidesPresenter can be called without a factory instance, the latter when the caller
 * already holds the resolved values. No result is kept, so each get() resolves all five providers
 * and calls the module again.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides HomeContract.Presenter to the Dagger Graph
 */
public final class HomeModule_ProvidesPresenterFactory implements Factory<HomeContract.Presenter> {
  private final HomeModule module;

  private final Provider<HomeContract.View> viewProvider;

  private final Provider<CreepypastaWikiHttp> cpWikiHttpProvider;

  private final Provider<CreepypastaStoryHttp> cpStoryHttpProvider;

  private final Provider<CreepypastaRedditHttp> cpRedditHttpProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeModule_ProvidesPresenterFactory(HomeModule module,
      Provider<HomeContract.View> viewProvider,
      Provider<CreepypastaWikiHttp> cpWikiHttpProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider,
      Provider<CreepypastaRedditHttp> cpRedditHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.cpWikiHttpProvider = cpWikiHttpProvider;
    this.cpStoryHttpProvider = cpStoryHttpProvider;
    this.cpRedditHttpProvider = cpRedditHttpProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeContract.Presenter get() {
    return provideInstance(module, viewProvider, cpWikiHttpProvider, cpStoryHttpProvider, cpRedditHttpProvider, compositeDisposableProvider);
  }

  public static HomeContract.Presenter provideInstance(HomeModule module,
      Provider<HomeContract.View> viewProvider,
      Provider<CreepypastaWikiHttp> cpWikiHttpProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider,
      Provider<CreepypastaRedditHttp> cpRedditHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Providers are asked left to right: view, wiki client, story client, Reddit client, then the
    // disposable. An exception from any of them stops the chain before the module method runs.
    return proxyProvidesPresenter(module, viewProvider.get(), cpWikiHttpProvider.get(), cpStoryHttpProvider.get(), cpRedditHttpProvider.get(), compositeDisposableProvider.get());
  }

  public static HomeModule_ProvidesPresenterFactory create(HomeModule module,
      Provider<HomeContract.View> viewProvider,
      Provider<CreepypastaWikiHttp> cpWikiHttpProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider,
      Provider<CreepypastaRedditHttp> cpRedditHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Stores the providers without resolving them; resolution waits for get().
    return new HomeModule_ProvidesPresenterFactory(module, viewProvider, cpWikiHttpProvider, cpStoryHttpProvider, cpRedditHttpProvider, compositeDisposableProvider);
  }

  public static HomeContract.Presenter proxyProvidesPresenter(HomeModule instance,
      HomeContract.View view, CreepypastaWikiHttp cpWikiHttp, CreepypastaStoryHttp cpStoryHttp,
      CreepypastaRedditHttp cpRedditHttp, CompositeDisposable compositeDisposable) {
    // The module receives the values in the order view, wiki, story, Reddit, disposable; a null
    // return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPresenter(view, cpWikiHttp, cpStoryHttp, cpRedditHttp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
