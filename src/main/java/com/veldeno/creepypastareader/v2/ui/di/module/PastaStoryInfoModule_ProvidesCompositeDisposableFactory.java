/*
 * Exposes PastaStoryInfoModule's providesCompositeDisposable as a Factory. get() goes through
 * provideInstance to proxyProvidesCompositeDisposable, which calls the module and throws a
 * NullPointerException with its message if the result is null. The factory keeps only the module
 * reference, so every get() calls the module again and returns whatever it yields.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A {@link Factory} Class that provides CompositeDisposable Class to the Dagger Graph
 */
public final class PastaStoryInfoModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final PastaStoryInfoModule module;

  public PastaStoryInfoModule_ProvidesCompositeDisposableFactory(PastaStoryInfoModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(PastaStoryInfoModule module) {
    return proxyProvidesCompositeDisposable(module);
  }

  /**
   * Equivalent to the constructor; it takes the module that the factory will call.
   */
  public static PastaStoryInfoModule_ProvidesCompositeDisposableFactory create(
      PastaStoryInfoModule module) {
    return new PastaStoryInfoModule_ProvidesCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvidesCompositeDisposable(PastaStoryInfoModule instance) {
    return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
