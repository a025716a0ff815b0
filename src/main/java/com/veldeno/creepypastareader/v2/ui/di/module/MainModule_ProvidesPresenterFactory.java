/*
 * Builds the main screen presenter from the view and SharedPreferences. get() passes the module
 * and both providers to provideInstance, which resolves the view and then the preferences.
 * proxyProvidesPresenter hands both to the module's providesPresenter and refuses a null result.
 * Nothing is stored, so each get() repeats the resolution and the module call.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import android.content.SharedPreferences;

import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides MainContract.Presenter to the Dagger Graph
 */
public final class MainModule_ProvidesPresenterFactory implements Factory<MainContract.Presenter> {
  private final MainModule module;

  private final Provider<MainContract.View> viewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainModule_ProvidesPresenterFactory(MainModule module,
      Provider<MainContract.View> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MainContract.Presenter get() {
    return provideInstance(module, viewProvider, sharedPreferencesProvider);
  }

  public static MainContract.Presenter provideInstance(MainModule module,
      Provider<MainContract.View> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The view provider is asked before the preferences provider; an exception from either means
    // the module is never called.
    return proxyProvidesPresenter(module, viewProvider.get(), sharedPreferencesProvider.get());
  }

  public static MainModule_ProvidesPresenterFactory create(MainModule module,
      Provider<MainContract.View> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainModule_ProvidesPresenterFactory(module, viewProvider, sharedPreferencesProvider);
  }

  public static MainContract.Presenter proxyProvidesPresenter(MainModule instance,
      MainContract.View view, SharedPreferences sharedPreferences) {
    // A null presenter from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesPresenter(view, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
