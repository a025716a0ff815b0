/*
 * A Dagger Factory that produces the wiki Retrofit. Each get takes a client from
 * basicOkHttpClientProvider and gives it to NetModule.providesWikiRetrofit. Nothing is kept
 * between calls, and a null Retrofit from the module throws a NullPointerException with the
 * message below.
 */
package com.veldeno.creepypastareader.v2.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit built by providesWikiRetrofit from the basic OkHttpClient binding.
 */
public final class NetModule_ProvidesWikiRetrofitFactory implements Factory<Retrofit> {
  /**
   * The module that builds the wiki Retrofit.
   */
  private final NetModule module;

  /**
   * Asked for a client on every get, not once.
   */
  private final Provider<OkHttpClient> basicOkHttpClientProvider;

  public NetModule_ProvidesWikiRetrofitFactory(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    this.module = module;
    this.basicOkHttpClientProvider = basicOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Forwards to the static method so both entry points behave the same.
    return provideInstance(module, basicOkHttpClientProvider);
  }

  public static Retrofit provideInstance(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    // The client is fetched first, then passed to the module's wiki method.
    return proxyProvidesWikiRetrofit(module, basicOkHttpClientProvider.get());
  }

  public static NetModule_ProvidesWikiRetrofitFactory create(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    // Static counterpart of the constructor.
    return new NetModule_ProvidesWikiRetrofitFactory(module, basicOkHttpClientProvider);
  }

  public static Retrofit proxyProvidesWikiRetrofit(
      NetModule instance, OkHttpClient basicOkHttpClient) {
    // Takes a ready client and throws on a null Retrofit, so callers never see null.
    return Preconditions.checkNotNull(
        instance.providesWikiRetrofit(basicOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
