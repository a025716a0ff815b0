/*
 * Supplies a WritePastaContract.View to Dagger by handing the WritePastaActivity from its provider
 * to WritePastaModule.providesView. get goes through provideInstance, which reads the activity
 * provider once per call, and proxyProvidesView then invokes the module.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WritePastaModule_ProvidesViewFactory implements Factory<WritePastaContract.View> {
  private final WritePastaModule module;

  private final Provider<WritePastaActivity> activityProvider;

  public WritePastaModule_ProvidesViewFactory(WritePastaModule module,
      Provider<WritePastaActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WritePastaContract.View get() {
    return provideInstance(module, activityProvider);
  }

  public static WritePastaContract.View provideInstance(WritePastaModule module,
      Provider<WritePastaActivity> activityProvider) {
    return proxyProvidesView(module, activityProvider.get());
  }

  /**
   * Only stores the providers; the activity is not fetched until get is called.
   */
  public static WritePastaModule_ProvidesViewFactory create(WritePastaModule module,
      Provider<WritePastaActivity> activityProvider) {
    return new WritePastaModule_ProvidesViewFactory(module, activityProvider);
  }

  public static WritePastaContract.View proxyProvidesView(WritePastaModule instance,
      WritePastaActivity activity) {
    // checkNotNull turns a null view from providesView into a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.providesView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
