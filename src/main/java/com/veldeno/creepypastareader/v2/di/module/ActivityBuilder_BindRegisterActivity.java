/*
 * Registers a per-activity injector for RegisterActivity. The nested subcomponent's builder is
 * bound into the factory map keyed by the RegisterActivity class, which lets the dispatching
 * injector create an injector for that activity. The subcomponent is built from RegisterModule and
 * scoped with ActivityScope.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Activity;

import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity;
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope;
import com.veldeno.creepypastareader.v2.ui.di.module.RegisterModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/** Entry point for Dagger: Subcomponent for {@link RegisterActivity} */
@dagger.Module(subcomponents = ActivityBuilder_BindRegisterActivity.RegisterActivitySubcomponent.class)
public abstract class ActivityBuilder_BindRegisterActivity {
  private ActivityBuilder_BindRegisterActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(RegisterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RegisterActivitySubcomponent.Builder builder);

  /** @see RegisterModule */
  @ActivityScope
  @Subcomponent(
    modules = {
      RegisterModule.class,
    }
  )
  public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
    // An empty abstract builder is enough here, because seeding the activity and building come
    // from AndroidInjector.Builder.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {}
  }
}
