/*
 * A Dagger Factory that takes a Retrofit from retrofitProvider on each get and passes it to
 * NetModule.providesCreepyPastaWikiHttp. Nothing is cached, so each get calls the provider and the
 * module again. A null service from the module throws a NullPointerException with the message
 * below.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies CreepypastaWikiHttp from providesCreepyPastaWikiHttp. The Retrofit it receives is
 * whatever the binding behind retrofitProvider provides.
 */
public final class NetModule_ProvidesCreepyPastaWikiHttpFactory
    implements Factory<CreepypastaWikiHttp> {
  /**
   * The module whose provides method builds the service.
   */
  private final NetModule module;

  /**
   * Read on each get, not in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesCreepyPastaWikiHttpFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreepypastaWikiHttp get() {
    // Delegates to the static path, so instance and static callers run the same code.
    return provideInstance(module, retrofitProvider);
  }

  public static CreepypastaWikiHttp provideInstance(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched at the moment of the call, then handed to the module.
    return proxyProvidesCreepyPastaWikiHttp(module, retrofitProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static NetModule_ProvidesCreepyPastaWikiHttpFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesCreepyPastaWikiHttpFactory(module, retrofitProvider);
  }

  /**
   * Calls the module with a Retrofit already in hand; a null result throws here instead of
   * reaching the consumer.
   */
  public static CreepypastaWikiHttp proxyProvidesCreepyPastaWikiHttp(
      NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesCreepyPastaWikiHttp(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
