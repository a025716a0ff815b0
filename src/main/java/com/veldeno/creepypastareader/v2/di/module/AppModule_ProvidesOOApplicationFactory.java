/*
 * Produces the CreepyPastaApp binding by taking a plain Application from its provider and handing
 * it to AppModule.providesOOApplication. Every get call repeats that lookup and module call,
 * because no result is stored here. If the module returns null, checkNotNull throws a
 * NullPointerException with the message below rather than passing null on.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Application;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesOOApplicationFactory implements Factory<CreepyPastaApp> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidesOOApplicationFactory(
      AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public CreepyPastaApp get() {
    return provideInstance(module, appProvider);
  }

  public static CreepyPastaApp provideInstance(
      AppModule module, Provider<Application> appProvider) {
    // The Application comes from the provider on each call, so the module method always receives
    // the provider's current answer and never a value held by this factory.
    return proxyProvidesOOApplication(module, appProvider.get());
  }

  public static AppModule_ProvidesOOApplicationFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvidesOOApplicationFactory(module, appProvider);
  }

  public static CreepyPastaApp proxyProvidesOOApplication(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.providesOOApplication(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
