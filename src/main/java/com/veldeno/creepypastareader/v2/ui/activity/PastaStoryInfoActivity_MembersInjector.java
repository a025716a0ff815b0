/*
 * Gives a PastaStoryInfoActivity its presenter, an AdRequest and a SharedPreferences instance,
 * each from its own provider. injectMembers fetches them in the fixed order presenter, ad request,
 * preferences, and hands each to a static setter that writes the activity field directly. create
 * and the constructor only keep the providers, and no value is requested before injectMembers.
 */
package com.veldeno.creepypastareader.v2.ui.activity;

import android.content.SharedPreferences;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastaStoryInfoActivity_MembersInjector implements MembersInjector<PastaStoryInfoActivity> {
  private final Provider<PastaStoryInfoContract.Presenter> presenterProvider;

  /**
   * Whether activities get a fresh AdRequest or a shared one depends on what this provider returns
   * on each get().
   */
  private final Provider<AdRequest> adRequestProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PastaStoryInfoActivity_MembersInjector(
      Provider<PastaStoryInfoContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.adRequestProvider = adRequestProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PastaStoryInfoActivity> create(
      Provider<PastaStoryInfoContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PastaStoryInfoActivity_MembersInjector(
        presenterProvider, adRequestProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PastaStoryInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(
      PastaStoryInfoActivity instance, PastaStoryInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdRequest(PastaStoryInfoActivity instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectSharedPreferences(
      PastaStoryInfoActivity instance, SharedPreferences sharedPreferences) {
    // A direct field write, so sharedPreferences must stay non-private within this package for
    // this class to compile.
    instance.sharedPreferences = sharedPreferences;
  }
}
