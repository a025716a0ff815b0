/*
 * Supplies the community series list view contract by passing the fragment from
 * homeFragmentProvider to the module's providesView. get() routes through provideInstance, which
 * resolves the fragment, and then proxyProvidesView, which calls the module and turns a null
 * result into an exception. Nothing is cached, so each get() fetches the fragment from the
 * provider anew.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides CommunitySeriesListContract.View to the Dagger Graph
 * which is taken from the CommunitySeriesListFragment.
 */
public final class CommunitySeriesListModule_ProvidesViewFactory implements Factory<CommunitySeriesListContract.View> {
  private final CommunitySeriesListModule module;

  /**
   * Yields the CommunitySeriesListFragment that becomes the view; it is resolved at each get(),
   * not at construction.
   */
  private final Provider<CommunitySeriesListFragment> homeFragmentProvider;

  public CommunitySeriesListModule_ProvidesViewFactory(CommunitySeriesListModule module,
      Provider<CommunitySeriesListFragment> homeFragmentProvider) {
    this.module = module;
    this.homeFragmentProvider = homeFragmentProvider;
  }

  @Override
  public CommunitySeriesListContract.View get() {
    return provideInstance(module, homeFragmentProvider);
  }

  public static CommunitySeriesListContract.View provideInstance(CommunitySeriesListModule module,
      Provider<CommunitySeriesListFragment> homeFragmentProvider) {
    return proxyProvidesView(module, homeFragmentProvider.get());
  }

  public static CommunitySeriesListModule_ProvidesViewFactory create(CommunitySeriesListModule module,
      Provider<CommunitySeriesListFragment> homeFragmentProvider) {
    return new CommunitySeriesListModule_ProvidesViewFactory(module, homeFragmentProvider);
  }

  public static CommunitySeriesListContract.View proxyProvidesView(CommunitySeriesListModule instance,
      CommunitySeriesListFragment view) {
    // checkNotNull throws a NullPointerException with this message if providesView returns null.
    return Preconditions.checkNotNull(instance.providesView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
