/*
 * Registers a per-activity injector for NewMainActivity. The nested subcomponent's builder goes
 * into the factory map under the NewMainActivity class key, where the dispatching injector finds
 * it at injection time. Each subcomponent lives in ActivityScope and draws its bindings from
 * MainModule together with MainFragmentProvider, so fragment injectors are reachable from within
 * this activity's graph.
 */
package com.veldeno.creepypastareader.v2.di.module;

import android.app.Activity;

import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity;
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope;
import com.veldeno.creepypastareader.v2.ui.di.fragmentprovider.MainFragmentProvider;
import com.veldeno.creepypastareader.v2.ui.di.module.MainModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/** Entry point for Dagger: Subcomponent for {@link NewMainActivity} */
@dagger.Module(subcomponents = ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent.class)
public abstract class ActivityBuilder_BindMainActivity {
  private ActivityBuilder_BindMainActivity() {}

  /**
   * The class literal in the key is what lookup uses; a second binding under the same key into
   * this map fails as a duplicate when the graph is built.
   */
  @Binds
  @IntoMap
  @ActivityKey(NewMainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      NewMainActivitySubcomponent.Builder builder);

  /**
   * @see MainModule
   * @see MainFragmentProvider
   */
  @ActivityScope
  @Subcomponent(
    modules = {
      MainModule.class,
      MainFragmentProvider.class,
    }
  )
  public interface NewMainActivitySubcomponent extends AndroidInjector<NewMainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewMainActivity> {}
  }
}
