/*
 * Supplies the home view contract by taking a HomeFragment from homeFragmentProvider and passing
 * it to the module's providesView. get() runs provideInstance, which resolves the fragment, and
 * then proxyProvidesView, which calls the module and throws if it returns null. The fragment is
 * fetched anew at each get().
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides HomeContract.View to the Dagger Graph
 * which is taken from the HomeFragment.
 */
public final class HomeModule_ProvidesViewFactory implements Factory<HomeContract.View> {
  private final HomeModule module;

  private final Provider<HomeFragment> homeFragmentProvider;

  public HomeModule_ProvidesViewFactory(HomeModule module,
      Provider<HomeFragment> homeFragmentProvider) {
    this.module = module;
    this.homeFragmentProvider = homeFragmentProvider;
  }

  @Override
  public HomeContract.View get() {
    return provideInstance(module, homeFragmentProvider);
  }

  public static HomeContract.View provideInstance(HomeModule module,
      Provider<HomeFragment> homeFragmentProvider) {
    return proxyProvidesView(module, homeFragmentProvider.get());
  }

  public static HomeModule_ProvidesViewFactory create(HomeModule module,
      Provider<HomeFragment> homeFragmentProvider) {
    return new HomeModule_ProvidesViewFactory(module, homeFragmentProvider);
  }

  public static HomeContract.View proxyProvidesView(HomeModule instance, HomeFragment view) {
    // If providesView returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(instance.providesView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
