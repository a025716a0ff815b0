/*
 * Supplies the login view contract by passing the LoginActivity from loginActProvider to the
 * module's providesView. get() calls provideInstance, which resolves the activity, and then
 * proxyProvidesView, which calls the module and throws when it returns null. The activity is taken
 * from the provider afresh on every get().
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides LoginContract.View to the Dagger Graph
 * which is taken from the LoginActivity.
 */
public final class LoginModule_ProvidesViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  private final Provider<LoginActivity> loginActProvider;

  public LoginModule_ProvidesViewFactory(LoginModule module,
      Provider<LoginActivity> loginActProvider) {
    this.module = module;
    this.loginActProvider = loginActProvider;
  }

  @Override
  public LoginContract.View get() {
    return provideInstance(module, loginActProvider);
  }

  public static LoginContract.View provideInstance(LoginModule module,
      Provider<LoginActivity> loginActProvider) {
    return proxyProvidesView(module, loginActProvider.get());
  }

  public static LoginModule_ProvidesViewFactory create(LoginModule module,
      Provider<LoginActivity> loginActProvider) {
    return new LoginModule_ProvidesViewFactory(module, loginActProvider);
  }

  public static LoginContract.View proxyProvidesView(LoginModule instance, LoginActivity view) {
    // A null result from providesView becomes a NullPointerException carrying this message; a null
    // module reference also fails here when the method is called.
    return Preconditions.checkNotNull(instance.providesView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
