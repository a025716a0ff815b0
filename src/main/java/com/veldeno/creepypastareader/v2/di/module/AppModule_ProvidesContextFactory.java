/*
 * Produces the Context binding by taking a CreepyPastaApp from its provider and passing it to
 * AppModule.providesContext. get, provideInstance and the proxy form a chain of calls, so each get
 * call fetches the app anew and calls the module again. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.content.Context;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<CreepyPastaApp> appProvider;

  public AppModule_ProvidesContextFactory(
      AppModule module, Provider<CreepyPastaApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, appProvider);
  }

  public static Context provideInstance(
      AppModule module, Provider<CreepyPastaApp> appProvider) {
    // The app is fetched before the module method runs; an exception from either the provider or
    // the module reaches the caller of get unchanged.
    return proxyProvidesContext(module, appProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(
      AppModule module, Provider<CreepyPastaApp> appProvider) {
    return new AppModule_ProvidesContextFactory(module, appProvider);
  }

  public static Context proxyProvidesContext(AppModule instance, CreepyPastaApp app) {
    return Preconditions.checkNotNull(
        instance.providesContext(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
