/*
 * Produces a CommunityUserHttp by fetching a Retrofit instance from its provider and passing it to
 * NetModule.providesCommunityHttp. The Retrofit supplied is whatever the Retrofit binding yields,
 * for example the one made by providesBackendlessRetrofit. Each get call calls the module again,
 * and a null service object raises a NullPointerException with the message below.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.veldeno.creepypastareader.v2.api.CommunityUserHttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesCommunityHttpFactory
    implements Factory<CommunityUserHttp> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesCommunityHttpFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityUserHttp get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CommunityUserHttp provideInstance(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved per call, so two get calls against a non-caching provider can end up
    // with services built on different Retrofit instances.
    return proxyProvidesCommunityHttp(module, retrofitProvider.get());
  }

  public static NetModule_ProvidesCommunityHttpFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesCommunityHttpFactory(module, retrofitProvider);
  }

  public static CommunityUserHttp proxyProvidesCommunityHttp(
      NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesCommunityHttp(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
