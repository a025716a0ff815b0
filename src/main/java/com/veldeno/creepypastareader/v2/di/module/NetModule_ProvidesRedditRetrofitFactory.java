/*
 * A Dagger Factory that produces the Reddit Retrofit. Each get asks basicOkHttpClientProvider for
 * a client and passes it to NetModule.providesRedditRetrofit. No result is cached, and a null
 * Retrofit throws a NullPointerException with the message below.
 */
package com.veldeno.creepypastareader.v2.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit built by providesRedditRetrofit from the basic OkHttpClient binding.
 */
public final class NetModule_ProvidesRedditRetrofitFactory implements Factory<Retrofit> {
  /**
   * The module that builds the Retrofit.
   */
  private final NetModule module;

  /**
   * Read on each get, not at construction.
   */
  private final Provider<OkHttpClient> basicOkHttpClientProvider;

  public NetModule_ProvidesRedditRetrofitFactory(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    this.module = module;
    this.basicOkHttpClientProvider = basicOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Delegates to the static path shared with callers that hold no instance.
    return provideInstance(module, basicOkHttpClientProvider);
  }

  public static Retrofit provideInstance(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    // The client is requested at call time, then the module builds the Retrofit from it.
    return proxyProvidesRedditRetrofit(module, basicOkHttpClientProvider.get());
  }

  public static NetModule_ProvidesRedditRetrofitFactory create(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    // Static counterpart of the constructor.
    return new NetModule_ProvidesRedditRetrofitFactory(module, basicOkHttpClientProvider);
  }

  public static Retrofit proxyProvidesRedditRetrofit(
      NetModule instance, OkHttpClient basicOkHttpClient) {
    // Usable with a client already in hand, and it still rejects a null result.
    return Preconditions.checkNotNull(
        instance.providesRedditRetrofit(basicOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
