/*
 * Fills the presenter, adRequest and app fields of an existing CommunitySeriesListFragment for
 * Dagger. create or the constructor stores three providers, and injectMembers then reads each once
 * and writes the value through the static inject helpers. Those helpers assign the fragment's
 * fields directly, so the fields must be visible within this package.
 */
package com.veldeno.creepypastareader.v2.ui.fragment;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunitySeriesListFragment_MembersInjector implements MembersInjector<CommunitySeriesListFragment> {
  private final Provider<CommunitySeriesListContract.Presenter> presenterProvider;

  private final Provider<AdRequest> adRequestProvider;

  private final Provider<CreepyPastaApp> appProvider;

  public CommunitySeriesListFragment_MembersInjector(
      Provider<CommunitySeriesListContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider, Provider<CreepyPastaApp> appProvider) {
    this.presenterProvider = presenterProvider;
    this.adRequestProvider = adRequestProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<CommunitySeriesListFragment> create(
      Provider<CommunitySeriesListContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider, Provider<CreepyPastaApp> appProvider) {
    return new CommunitySeriesListFragment_MembersInjector(presenterProvider, adRequestProvider, appProvider);
  }

  @Override
  public void injectMembers(CommunitySeriesListFragment instance) {
    // Fields are set in the order presenter, adRequest, app; if a provider throws, the fields
    // after it stay unset. Calling injectMembers again re-reads every provider and overwrites the
    // fields.
    injectPresenter(instance, presenterProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * The static helpers can be called with values obtained elsewhere, bypassing the providers.
   */
  public static void injectPresenter(CommunitySeriesListFragment instance,
      CommunitySeriesListContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdRequest(CommunitySeriesListFragment instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectApp(CommunitySeriesListFragment instance, CreepyPastaApp app) {
    instance.app = app;
  }
}
