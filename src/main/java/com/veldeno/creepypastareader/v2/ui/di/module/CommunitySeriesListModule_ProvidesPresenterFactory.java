/*
 * Builds the community series list presenter on demand. get() hands the stored providers to
 * provideInstance, which resolves the view, the story HTTP client and the CompositeDisposable.
 * proxyProvidesPresenter then passes those three values to the module's providesPresenter and
 * refuses a null result. The factory holds only the module and the providers and caches nothing,
 * so each get() resolves all three dependencies and calls the module again.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides CommunitySeriesListContract.Presenter to the Dagger Graph
 */
public final class CommunitySeriesListModule_ProvidesPresenterFactory implements Factory<CommunitySeriesListContract.Presenter> {
  private final CommunitySeriesListModule module;

  private final Provider<CommunitySeriesListContract.View> viewProvider;

  private final Provider<CreepypastaStoryHttp> cpStoryHttpProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CommunitySeriesListModule_ProvidesPresenterFactory(CommunitySeriesListModule module,
      Provider<CommunitySeriesListContract.View> viewProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.cpStoryHttpProvider = cpStoryHttpProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CommunitySeriesListContract.Presenter get() {
    return provideInstance(module, viewProvider, cpStoryHttpProvider, compositeDisposableProvider);
  }

  public static CommunitySeriesListContract.Presenter provideInstance(CommunitySeriesListModule module,
      Provider<CommunitySeriesListContract.View> viewProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Arguments are evaluated left to right, so viewProvider is asked first, then the HTTP client,
    // then the disposable; if any provider throws, the module method is never reached.
    return proxyProvidesPresenter(module, viewProvider.get(), cpStoryHttpProvider.get(), compositeDisposableProvider.get());
  }

  public static CommunitySeriesListModule_ProvidesPresenterFactory create(CommunitySeriesListModule module,
      Provider<CommunitySeriesListContract.View> viewProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Equivalent to calling the constructor; the providers are stored as given and are not
    // resolved until get() runs.
    return new CommunitySeriesListModule_ProvidesPresenterFactory(module, viewProvider, cpStoryHttpProvider, compositeDisposableProvider);
  }

  public static CommunitySeriesListContract.Presenter proxyProvidesPresenter(CommunitySeriesListModule instance,
      CommunitySeriesListContract.View view, CreepypastaStoryHttp cpStoryHttp,
      CompositeDisposable compositeDisposable) {
    // A null from providesPresenter raises a NullPointerException with this message instead of
    // being returned; a null module reference also fails here, when the method is invoked.
    return Preconditions.checkNotNull(instance.providesPresenter(view, cpStoryHttp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
