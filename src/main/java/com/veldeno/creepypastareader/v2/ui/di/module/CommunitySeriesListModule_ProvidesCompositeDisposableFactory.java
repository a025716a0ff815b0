/*
 * Turns the module's providesCompositeDisposable call into a Factory: get() passes through
 * provideInstance to proxyProvidesCompositeDisposable, which calls the module and rejects a null
 * result. No instance is kept here, so every get() asks the module again.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A {@link Factory} Class that provides CompositeDisposable Class to the Dagger Graph
 */
public final class CommunitySeriesListModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final CommunitySeriesListModule module;

  public CommunitySeriesListModule_ProvidesCompositeDisposableFactory(CommunitySeriesListModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(CommunitySeriesListModule module) {
    return proxyProvidesCompositeDisposable(module);
  }

  public static CommunitySeriesListModule_ProvidesCompositeDisposableFactory create(CommunitySeriesListModule module) {
    return new CommunitySeriesListModule_ProvidesCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvidesCompositeDisposable(CommunitySeriesListModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
