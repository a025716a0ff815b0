/*
 * Fills the presenter field of a LoginActivity. An injector built by create or the constructor
 * keeps the provider and fetches a presenter on each injectMembers call, while the static
 * injectPresenter writes a presenter the caller already holds.
 */
package com.veldeno.creepypastareader.v2.ui.activity;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginContract.Presenter presenter) {
    // This is a direct field write, so the presenter field must stay visible within this package
    // for this class to compile.
    instance.presenter = presenter;
  }
}
