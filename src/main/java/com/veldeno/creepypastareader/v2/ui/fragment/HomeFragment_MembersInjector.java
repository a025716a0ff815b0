/*
 * Fills the presenter and adRequest fields of a HomeFragment for Dagger, reading one value from
 * each stored provider per injectMembers call and assigning it through the static helpers.
 */
package com.veldeno.creepypastareader.v2.ui.fragment;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeContract.Presenter> presenterProvider;

  private final Provider<AdRequest> adRequestProvider;

  public HomeFragment_MembersInjector(Provider<HomeContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider) {
    this.presenterProvider = presenterProvider;
    this.adRequestProvider = adRequestProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeContract.Presenter> presenterProvider, Provider<AdRequest> adRequestProvider) {
    return new HomeFragment_MembersInjector(presenterProvider, adRequestProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Presenter is set before adRequest, so a throwing presenter provider leaves adRequest
    // unassigned; repeated calls overwrite both fields with fresh provider reads.
    injectPresenter(instance, presenterProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomeContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Assigns directly with no null check, so a null AdRequest is stored as it is.
   */
  public static void injectAdRequest(HomeFragment instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }
}
