/*
 * Registers a per-activity injector for WritePastaActivity. The nested subcomponent's builder goes
 * into the factory map under the WritePastaActivity class key, and the dispatching injector reads
 * that map when the activity requests injection. Each subcomponent takes its bindings from
 * WritePastaModule and is held in ActivityScope.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Activity;

import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity;
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope;
import com.veldeno.creepypastareader.v2.ui.di.module.WritePastaModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/** Entry point for Dagger: Subcomponent for {@link WritePastaActivity} */
@dagger.Module(subcomponents = ActivityBuilder_BindWritePastaActivity.WritePastaActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWritePastaActivity {
  private ActivityBuilder_BindWritePastaActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(WritePastaActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      WritePastaActivitySubcomponent.Builder builder);

  /** @see WritePastaModule */
  @ActivityScope
  @Subcomponent(
    modules = {
      WritePastaModule.class,
    }
  )
  public interface WritePastaActivitySubcomponent extends AndroidInjector<WritePastaActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WritePastaActivity> {}
  }
}
