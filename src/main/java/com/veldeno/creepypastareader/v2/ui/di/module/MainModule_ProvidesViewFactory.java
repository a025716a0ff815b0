/*
 * Supplies the main view contract by passing the NewMainActivity from mainActivityProvider to the
 * module's providesView. get() runs provideInstance, which resolves the activity, and then
 * proxyProvidesView, which calls the module and throws if it returns null. The activity is
 * requested from the provider at each get(), not at construction.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides MainContract.View to the Dagger Graph
 * which is taken from the NewMainActivity.
 */
public final class MainModule_ProvidesViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  private final Provider<NewMainActivity> mainActivityProvider;

  public MainModule_ProvidesViewFactory(MainModule module,
      Provider<NewMainActivity> mainActivityProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public MainContract.View get() {
    return provideInstance(module, mainActivityProvider);
  }

  public static MainContract.View provideInstance(MainModule module,
      Provider<NewMainActivity> mainActivityProvider) {
    return proxyProvidesView(module, mainActivityProvider.get());
  }

  public static MainModule_ProvidesViewFactory create(MainModule module,
      Provider<NewMainActivity> mainActivityProvider) {
    return new MainModule_ProvidesViewFactory(module, mainActivityProvider);
  }

  public static MainContract.View proxyProvidesView(MainModule instance, NewMainActivity view) {
    // checkNotNull throws a NullPointerException with this message when providesView returns null,
    // so get() never hands back null.
    return Preconditions.checkNotNull(instance.providesView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
