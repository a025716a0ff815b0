/*
 * A Dagger Factory that on each get obtains an InternetConnectionInterceptor from its provider and
 * hands it to NetModule.providesOkHttpClient, returning the resulting client. Nothing is cached,
 * so each get calls both the provider and the module again. A null client from the module throws a
 * NullPointerException carrying the message below.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.veldeno.creepypastareader.v2.api.errorhandler.InternetConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the basic OkHttpClient built by providesOkHttpClient around the interceptor binding.
 */
public final class NetModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The module whose provides method builds the client.
   */
  private final NetModule module;

  /**
   * Asked only at get time, so the interceptor is obtained only when a client is requested.
   */
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  public NetModule_ProvidesOkHttpClientFactory(
      NetModule module,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider) {
    this.module = module;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Instance entry; the work is done in the static methods, which need no instance.
    return provideInstance(module, internetConnectionInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      NetModule module,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider) {
    // The interceptor is obtained first, then the module builds the client around it.
    return proxyProvidesOkHttpClient(module, internetConnectionInterceptorProvider.get());
  }

  public static NetModule_ProvidesOkHttpClientFactory create(
      NetModule module,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider) {
    // Static counterpart of the constructor.
    return new NetModule_ProvidesOkHttpClientFactory(module, internetConnectionInterceptorProvider);
  }

  public static OkHttpClient proxyProvidesOkHttpClient(
      NetModule instance, InternetConnectionInterceptor internetConnectionInterceptor) {
    // Null check on the module's result, so a null client never reaches the caller.
    return Preconditions.checkNotNull(
        instance.providesOkHttpClient(internetConnectionInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
