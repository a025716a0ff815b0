/*
 * A Dagger Factory that builds the InternetConnectionInterceptor. Each get takes the
 * CreepyPastaApp from appProvider and passes it to NetModule.proviedsInternetInterceptor. Nothing
 * is cached, so every get calls the module again. A null interceptor throws a NullPointerException
 * with the message below.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.api.errorhandler.InternetConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the InternetConnectionInterceptor built by proviedsInternetInterceptor from the
 * CreepyPastaApp binding.
 */
public final class NetModule_ProviedsInternetInterceptorFactory
    implements Factory<InternetConnectionInterceptor> {
  /**
   * The module whose proviedsInternetInterceptor builds the interceptor.
   */
  private final NetModule module;

  /**
   * Read on each get, so the app instance is looked up only when an interceptor is requested.
   */
  private final Provider<CreepyPastaApp> appProvider;

  public NetModule_ProviedsInternetInterceptorFactory(
      NetModule module, Provider<CreepyPastaApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public InternetConnectionInterceptor get() {
    // Delegates to the static path, which works without a factory instance.
    return provideInstance(module, appProvider);
  }

  public static InternetConnectionInterceptor provideInstance(
      NetModule module, Provider<CreepyPastaApp> appProvider) {
    // The app is fetched at call time, then handed to the module.
    return proxyProviedsInternetInterceptor(module, appProvider.get());
  }

  public static NetModule_ProviedsInternetInterceptorFactory create(
      NetModule module, Provider<CreepyPastaApp> appProvider) {
    // Static counterpart of the constructor.
    return new NetModule_ProviedsInternetInterceptorFactory(module, appProvider);
  }

  public static InternetConnectionInterceptor proxyProviedsInternetInterceptor(
      NetModule instance, CreepyPastaApp app) {
    // Calls the module with the app already in hand; a null result throws instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.proviedsInternetInterceptor(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
