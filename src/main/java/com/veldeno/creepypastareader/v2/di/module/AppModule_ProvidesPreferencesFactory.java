/*
 * Produces SharedPreferences by fetching a Context from its provider and passing it to
 * AppModule.providesPreferences. This factory holds no instance, so each get call repeats both
 * steps. That Context is itself the result of the context factory, so a preferences request can,
 * in turn, pull the app through that chain.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPreferencesFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // A null preferences object from the module is rejected by the check in
    // proxyProvidesPreferences, which throws a NullPointerException with the fixed message.
    return proxyProvidesPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvidesPreferencesFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvidesPreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
