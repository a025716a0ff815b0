/*
 * Registers a per-activity injector for ProfileActivity. The nested subcomponent's builder is
 * bound into the factory map under the ProfileActivity class key, so the dispatching injector can
 * create one subcomponent per injection request. That subcomponent is built from ProfileModule
 * within ActivityScope.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Activity;

import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity;
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope;
import com.veldeno.creepypastareader.v2.ui.di.module.ProfileModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/** Entry point for Dagger: Subcomponent for {@link ProfileActivity} */
@dagger.Module(subcomponents = ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_BindProfileActivity {
  private ActivityBuilder_BindProfileActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ProfileActivitySubcomponent.Builder builder);

  /** @see ProfileModule */
  @ActivityScope
  @Subcomponent(
    modules = {
      ProfileModule.class,
    }
  )
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    // The builder adds nothing of its own; AndroidInjector.Builder's create seeds the activity
    // instance and then builds the subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {}
  }
}
