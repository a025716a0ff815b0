/*
 * Gives a ProfileActivity its presenter and an AdRequest. injectMembers takes one value from each
 * provider, presenter first, and stores it through the matching static setter. create is a static
 * shortcut for the constructor and takes the same two providers in the same order.
 */
package com.veldeno.creepypastareader.v2.ui.activity;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  private final Provider<AdRequest> adRequestProvider;

  public ProfileActivity_MembersInjector(
      Provider<ProfileContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider) {
    this.presenterProvider = presenterProvider;
    this.adRequestProvider = adRequestProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfileContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider, adRequestProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    // Runs after the presenter is set, so if adRequestProvider.get() throws, the activity keeps
    // its new presenter but gets no ad request.
    injectAdRequest(instance, adRequestProvider.get());
  }

  public static void injectPresenter(
      ProfileActivity instance, ProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdRequest(ProfileActivity instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }
}
