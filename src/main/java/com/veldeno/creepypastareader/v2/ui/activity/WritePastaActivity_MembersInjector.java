/*
 * Supplies a WritePastaActivity with its presenter and an AdRequest. The injector stores two
 * providers, and injectMembers reads one value from each in order, presenter then ad request,
 * writing each into the activity through its static setter. The setters are public and static, so
 * a caller that already holds the values can fill the fields without any provider.
 */
package com.veldeno.creepypastareader.v2.ui.activity;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WritePastaActivity_MembersInjector implements MembersInjector<WritePastaActivity> {
  private final Provider<WritePastaContract.Presenter> presenterProvider;

  /**
   * Read only inside injectMembers, with one get() per injected activity.
   */
  private final Provider<AdRequest> adRequestProvider;

  public WritePastaActivity_MembersInjector(
      Provider<WritePastaContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider) {
    this.presenterProvider = presenterProvider;
    this.adRequestProvider = adRequestProvider;
  }

  public static MembersInjector<WritePastaActivity> create(
      Provider<WritePastaContract.Presenter> presenterProvider,
      Provider<AdRequest> adRequestProvider) {
    return new WritePastaActivity_MembersInjector(presenterProvider, adRequestProvider);
  }

  @Override
  public void injectMembers(WritePastaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
  }

  public static void injectPresenter(
      WritePastaActivity instance, WritePastaContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdRequest(WritePastaActivity instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }
}
