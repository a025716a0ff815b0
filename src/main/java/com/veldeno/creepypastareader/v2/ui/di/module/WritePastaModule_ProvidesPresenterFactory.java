/*
 * Supplies a WritePastaContract.Presenter to Dagger by feeding a view, a CreepypastaStoryHttp, the
 * CreepyPastaApp and a CompositeDisposable into WritePastaModule.providesPresenter. Instances come
 * from create, which only stores the providers, so nothing is resolved until get runs. get passes
 * through provideInstance, which pulls one value from each provider, and proxyProvidesPresenter
 * then calls the module and refuses a null result.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WritePastaModule_ProvidesPresenterFactory implements Factory<WritePastaContract.Presenter> {
  private final WritePastaModule module;

  /**
   * Dependencies are held as providers, not values, so each get call asks them afresh; whether
   * that yields new or shared objects is up to the providers.
   */
  private final Provider<WritePastaContract.View> viewProvider;

  private final Provider<CreepypastaStoryHttp> cpStoryHttpProvider;

  private final Provider<CreepyPastaApp> cpAppProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WritePastaModule_ProvidesPresenterFactory(WritePastaModule module,
      Provider<WritePastaContract.View> viewProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepyPastaApp> cpAppProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.cpStoryHttpProvider = cpStoryHttpProvider;
    this.cpAppProvider = cpAppProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WritePastaContract.Presenter get() {
    return provideInstance(module, viewProvider, cpStoryHttpProvider, cpAppProvider, compositeDisposableProvider);
  }

  public static WritePastaContract.Presenter provideInstance(WritePastaModule module,
      Provider<WritePastaContract.View> viewProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepyPastaApp> cpAppProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Providers are read in argument order: view, story HTTP client, app, disposables. If one of
    // them throws, the module method is never reached.
    return proxyProvidesPresenter(module, viewProvider.get(), cpStoryHttpProvider.get(), cpAppProvider.get(), compositeDisposableProvider.get());
  }

  public static WritePastaModule_ProvidesPresenterFactory create(WritePastaModule module,
      Provider<WritePastaContract.View> viewProvider,
      Provider<CreepypastaStoryHttp> cpStoryHttpProvider, Provider<CreepyPastaApp> cpAppProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WritePastaModule_ProvidesPresenterFactory(module, viewProvider, cpStoryHttpProvider, cpAppProvider, compositeDisposableProvider);
  }

  public static WritePastaContract.Presenter proxyProvidesPresenter(WritePastaModule instance,
      WritePastaContract.View view, CreepypastaStoryHttp cpStoryHttp, CreepyPastaApp cpApp,
      CompositeDisposable compositeDisposable) {
    // A null presenter from the module makes checkNotNull throw a NullPointerException with this
    // message instead of handing null to the injection site.
    return Preconditions.checkNotNull(instance.providesPresenter(view, cpStoryHttp, cpApp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
