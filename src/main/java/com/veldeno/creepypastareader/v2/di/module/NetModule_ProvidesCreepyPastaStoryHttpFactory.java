/*
 * Produces a CreepypastaStoryHttp by resolving Retrofit from its provider and passing it to
 * NetModule.providesCreepyPastaStoryHttp. The chain goes from get to provideInstance to the proxy,
 * and the proxy turns a null module result into a NullPointerException. This class caches nothing,
 * so whether callers share one service object depends on the scoping of the provider that wraps
 * this factory.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesCreepyPastaStoryHttpFactory
    implements Factory<CreepypastaStoryHttp> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesCreepyPastaStoryHttpFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreepypastaStoryHttp get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CreepypastaStoryHttp provideInstance(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit lookup happens before the module call; if that lookup throws, the module method
    // is never reached and get passes the exception on.
    return proxyProvidesCreepyPastaStoryHttp(module, retrofitProvider.get());
  }

  public static NetModule_ProvidesCreepyPastaStoryHttpFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesCreepyPastaStoryHttpFactory(module, retrofitProvider);
  }

  public static CreepypastaStoryHttp proxyProvidesCreepyPastaStoryHttp(
      NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesCreepyPastaStoryHttp(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
