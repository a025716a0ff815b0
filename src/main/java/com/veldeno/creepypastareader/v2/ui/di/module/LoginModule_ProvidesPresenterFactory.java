/*
 * Builds the login presenter. get() hands the module and three providers to provideInstance, which
 * resolves the view, the CommunityUserHttp client and the CompositeDisposable.
 * proxyProvidesPresenter then passes them to the module's providesPresenter, throwing if it
 * returns null. Because nothing is cached, every get() resolves the three providers and calls the
 * module again.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.api.CommunityUserHttp;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * A {@link Factory} Class that provides LoginContract.Presenter to the Dagger Graph
 */
public final class LoginModule_ProvidesPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginModule module;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<CommunityUserHttp> communityUserHttpProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LoginModule_ProvidesPresenterFactory(LoginModule module,
      Provider<LoginContract.View> viewProvider,
      Provider<CommunityUserHttp> communityUserHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.communityUserHttpProvider = communityUserHttpProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    return provideInstance(module, viewProvider, communityUserHttpProvider, compositeDisposableProvider);
  }

  public static LoginContract.Presenter provideInstance(LoginModule module,
      Provider<LoginContract.View> viewProvider,
      Provider<CommunityUserHttp> communityUserHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Resolution order follows the argument order: view, user HTTP client, disposable. If a
    // provider throws, the later providers are not asked and the module is not called.
    return proxyProvidesPresenter(module, viewProvider.get(), communityUserHttpProvider.get(), compositeDisposableProvider.get());
  }

  public static LoginModule_ProvidesPresenterFactory create(LoginModule module,
      Provider<LoginContract.View> viewProvider,
      Provider<CommunityUserHttp> communityUserHttpProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Only stores the providers; none is resolved until get().
    return new LoginModule_ProvidesPresenterFactory(module, viewProvider, communityUserHttpProvider, compositeDisposableProvider);
  }

  /**
   * Usable directly when the caller already holds resolved dependencies, skipping the providers.
   */
  public static LoginContract.Presenter proxyProvidesPresenter(LoginModule instance,
      LoginContract.View view, CommunityUserHttp communityUserHttp,
      CompositeDisposable compositeDisposable) {
    // checkNotNull turns a null presenter into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPresenter(view, communityUserHttp, compositeDisposable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
