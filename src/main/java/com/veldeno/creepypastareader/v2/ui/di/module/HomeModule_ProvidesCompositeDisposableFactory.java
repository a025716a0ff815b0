/*
 * Exposes HomeModule's providesCompositeDisposable as a Factory: get() goes through
 * provideInstance to proxyProvidesCompositeDisposable, which calls the module and throws instead
 * of returning null. With no stored result, each get() calls the module once more.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A {@link Factory} Class that provides CompositeDisposable Class to the Dagger Graph
 */
public final class HomeModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final HomeModule module;

  public HomeModule_ProvidesCompositeDisposableFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(HomeModule module) {
    return proxyProvidesCompositeDisposable(module);
  }

  /**
   * Same as the constructor; the static form lets a caller build the factory from just the module.
   */
  public static HomeModule_ProvidesCompositeDisposableFactory create(HomeModule module) {
    return new HomeModule_ProvidesCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvidesCompositeDisposable(HomeModule instance) {
    return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
