/*
 * Sets three fields of a NewMainActivity: its presenter, the app object and the dispatcher used to
 * inject its fragments. The constructor and create only store the three providers, and nothing is
 * fetched from them until injectMembers runs. injectMembers then takes one value from each
 * provider and passes it to a matching static setter that writes the field directly. Callers that
 * already hold the values can use these setters without any provider.
 */
package com.veldeno.creepypastareader.v2.ui.activity;

import android.support.v4.app.Fragment;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NewMainActivity_MembersInjector
    implements MembersInjector<NewMainActivity> {
  private final Provider<MainContract.Presenter> presenterProvider;

  private final Provider<CreepyPastaApp> appProvider;

  /**
   * Held as a provider so the fragment dispatcher is fetched only when an activity is injected,
   * not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public NewMainActivity_MembersInjector(
      Provider<MainContract.Presenter> presenterProvider,
      Provider<CreepyPastaApp> appProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.appProvider = appProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NewMainActivity> create(
      Provider<MainContract.Presenter> presenterProvider,
      Provider<CreepyPastaApp> appProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    return new NewMainActivity_MembersInjector(
        presenterProvider, appProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NewMainActivity instance) {
    // The order is presenter, then app, then fragment injector, with one get() each; if a provider
    // throws, fields set earlier in this call stay assigned and the later ones stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectApp(instance, appProvider.get());
    injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  public static void injectPresenter(
      NewMainActivity instance, MainContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApp(NewMainActivity instance, CreepyPastaApp app) {
    instance.app = app;
  }

  public static void injectFragmentDispatchingAndroidInjector(
      NewMainActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
