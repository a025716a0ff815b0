/*
 * Sets the presenter field of a RegisterActivity. An injector made by create or the constructor
 * asks its stored provider for a presenter on every injectMembers call, and injectPresenter
 * performs the same write for a presenter already in hand.
 */
package com.veldeno.creepypastareader.v2.ui.activity;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector
    implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterContract.Presenter> presenterProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterContract.Presenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RegisterActivity instance, RegisterContract.Presenter presenter) {
    // Overwrites whatever the field held, so after two injections only the last presenter remains.
    instance.presenter = presenter;
  }
}
