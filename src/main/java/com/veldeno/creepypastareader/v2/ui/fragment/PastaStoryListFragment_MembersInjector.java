/*
 * Fills the presenter, adRequest and app fields of a PastaStoryListFragment for Dagger. The
 * constructor, or create, keeps three providers. Each injectMembers call reads one value from each
 * and hands it to the matching static helper, which writes the fragment field directly without
 * checking for null.
 */
package com.veldeno.creepypastareader.v2.ui.fragment;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastaStoryListFragment_MembersInjector implements MembersInjector<PastaStoryListFragment> {
  private final Provider<PastaStoryListContract.Presenter> presenterProvider;

  private final Provider<AdRequest> adRequestProvider;

  private final Provider<CreepyPastaApp> appProvider;

  public PastaStoryListFragment_MembersInjector(
      Provider<PastaStoryListContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider, Provider<CreepyPastaApp> appProvider) {
    this.presenterProvider = presenterProvider;
    this.adRequestProvider = adRequestProvider;
    this.appProvider = appProvider;
  }

  /**
   * Typed as MembersInjector so callers hold the interface, not this class; no provider is read
   * here.
   */
  public static MembersInjector<PastaStoryListFragment> create(
      Provider<PastaStoryListContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider, Provider<CreepyPastaApp> appProvider) {
    return new PastaStoryListFragment_MembersInjector(presenterProvider, adRequestProvider, appProvider);
  }

  @Override
  public void injectMembers(PastaStoryListFragment instance) {
    // Order is presenter, adRequest, app, so a provider failure leaves later fields untouched; a
    // second call replaces all three with new provider reads.
    injectPresenter(instance, presenterProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectPresenter(PastaStoryListFragment instance,
      PastaStoryListContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdRequest(PastaStoryListFragment instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectApp(PastaStoryListFragment instance, CreepyPastaApp app) {
    instance.app = app;
  }
}
