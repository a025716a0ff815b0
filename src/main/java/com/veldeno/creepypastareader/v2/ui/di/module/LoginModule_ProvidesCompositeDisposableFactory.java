/*
 * Wraps LoginModule's providesCompositeDisposable in a Factory: get() calls provideInstance, which
 * calls proxyProvidesCompositeDisposable, which calls the module and throws on a null result. The
 * factory stores only the module, so each get() yields whatever the module returns on that call.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A {@link Factory} Class that provides CompositeDisposable Class to the Dagger Graph
 */
public final class LoginModule_ProvidesCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final LoginModule module;

  public LoginModule_ProvidesCompositeDisposableFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(LoginModule module) {
    return proxyProvidesCompositeDisposable(module);
  }

  public static LoginModule_ProvidesCompositeDisposableFactory create(LoginModule module) {
    return new LoginModule_ProvidesCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvidesCompositeDisposable(LoginModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
