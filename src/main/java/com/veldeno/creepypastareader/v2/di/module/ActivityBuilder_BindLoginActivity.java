/*
 * Registers a per-activity injector for LoginActivity. The nested subcomponent's builder is bound
 * into the map of injector factories keyed by activity class, which is the map the app's
 * dispatching injector reads when a LoginActivity asks to be injected. Each subcomponent built
 * this way takes its bindings from LoginModule and lives in ActivityScope.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Activity;

import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity;
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope;
import com.veldeno.creepypastareader.v2.ui.di.module.LoginModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/** Entry point for Dagger: Subcomponent for {@link LoginActivity} */
@dagger.Module(subcomponents = ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBuilder_BindLoginActivity {
  /**
   * The class only carries annotations and abstract bindings, so the private constructor keeps it
   * from ever being instantiated.
   */
  private ActivityBuilder_BindLoginActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  /** @see LoginModule */
  @ActivityScope
  @Subcomponent(
    modules = {
      LoginModule.class,
    }
  )
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
