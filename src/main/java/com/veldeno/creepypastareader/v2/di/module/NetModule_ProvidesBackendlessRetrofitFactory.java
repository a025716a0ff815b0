/*
 * Produces the Retrofit binding by asking its provider for a basic OkHttpClient and passing it to
 * NetModule.providesBackendlessRetrofit. get delegates to provideInstance, which resolves the
 * client, and then to the proxy, which calls the module and checks the result for null. With no
 * caching in this class, each get call builds through the module again unless the provider handed
 * in wraps it in a scope.
 */
package com.veldeno.creepypastareader.v2.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvidesBackendlessRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> basicOkHttpClientProvider;

  public NetModule_ProvidesBackendlessRetrofitFactory(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    this.module = module;
    this.basicOkHttpClientProvider = basicOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, basicOkHttpClientProvider);
  }

  public static Retrofit provideInstance(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    // The client is fetched from the provider before the module call, so how the client is
    // configured is decided by whatever bound OkHttpClient, not here.
    return proxyProvidesBackendlessRetrofit(module, basicOkHttpClientProvider.get());
  }

  public static NetModule_ProvidesBackendlessRetrofitFactory create(
      NetModule module, Provider<OkHttpClient> basicOkHttpClientProvider) {
    return new NetModule_ProvidesBackendlessRetrofitFactory(module, basicOkHttpClientProvider);
  }

  /**
   * The static proxy lets other code call the module method with a ready client; a null Retrofit
   * still throws NullPointerException.
   */
  public static Retrofit proxyProvidesBackendlessRetrofit(
      NetModule instance, OkHttpClient basicOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.providesBackendlessRetrofit(basicOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
