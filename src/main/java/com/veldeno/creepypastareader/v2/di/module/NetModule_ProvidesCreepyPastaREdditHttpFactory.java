/*
 * Produces a CreepypastaRedditHttp by taking a Retrofit from its provider and handing it to
 * NetModule.providesCreepyPastaREdditHttp. The call runs get, then provideInstance to resolve
 * Retrofit, then the proxy to call the module and reject null. Nothing is stored between calls, so
 * every get repeats the module call on the current Retrofit.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesCreepyPastaREdditHttpFactory
    implements Factory<CreepypastaRedditHttp> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesCreepyPastaREdditHttpFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreepypastaRedditHttp get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CreepypastaRedditHttp provideInstance(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    // The module receives only the Retrofit from this provider, so the reddit service shares
    // whatever base settings that Retrofit carries with every other service built from the same
    // binding.
    return proxyProvidesCreepyPastaREdditHttp(module, retrofitProvider.get());
  }

  public static NetModule_ProvidesCreepyPastaREdditHttpFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesCreepyPastaREdditHttpFactory(module, retrofitProvider);
  }

  public static CreepypastaRedditHttp proxyProvidesCreepyPastaREdditHttp(
      NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesCreepyPastaREdditHttp(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
