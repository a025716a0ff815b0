/*
 * Registers a per-activity injector for PastaStoryInfoActivity. The nested subcomponent's builder
 * is bound into the factory map keyed by activity class, so the dispatching injector can build a
 * subcomponent when that activity asks for injection. Its bindings come from PastaStoryInfoModule,
 * scoped to ActivityScope.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Activity;

import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity;
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryInfoModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/** Entry point for Dagger: Subcomponent for {@link PastaStoryInfoActivity} */
@dagger.Module(
  subcomponents = ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPastaInfoActivity {
  private ActivityBuilder_BindPastaInfoActivity() {}

  /**
   * Lookup goes by the class literal in this key, PastaStoryInfoActivity, not by the module's
   * PastaInfo name, so renaming the module changes nothing at injection time.
   */
  @Binds
  @IntoMap
  @ActivityKey(PastaStoryInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PastaStoryInfoActivitySubcomponent.Builder builder);

  /** @see PastaStoryInfoModule */
  @ActivityScope
  @Subcomponent(
    modules = {
      PastaStoryInfoModule.class,
    }
  )
  public interface PastaStoryInfoActivitySubcomponent
      extends AndroidInjector<PastaStoryInfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PastaStoryInfoActivity> {}
  }
}
