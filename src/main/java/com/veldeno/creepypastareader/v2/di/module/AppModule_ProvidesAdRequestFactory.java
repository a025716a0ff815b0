/*
 * Supplies an AdRequest by calling providesAdRequest on the held AppModule each time get is
 * invoked, with no caching in this class. A null return from the module fails at once with a
 * NullPointerException carrying the message below, so null never enters the graph.
 */
package com.veldeno.creepypastareader.v2.di.module;

import com.google.android.gms.ads.AdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAdRequestFactory implements Factory<AdRequest> {
  private final AppModule module;

  public AppModule_ProvidesAdRequestFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdRequest get() {
    return provideInstance(module);
  }

  public static AdRequest provideInstance(AppModule module) {
    return proxyProvidesAdRequest(module);
  }

  public static AppModule_ProvidesAdRequestFactory create(AppModule module) {
    return new AppModule_ProvidesAdRequestFactory(module);
  }

  public static AdRequest proxyProvidesAdRequest(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAdRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
