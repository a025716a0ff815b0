/*
 * Fills the two injected fields of a CreepyPastaApp instance from providers that are held since
 * construction. injectMembers asks each provider for one value and passes it to a static setter
 * that writes the field directly, so those fields must be reachable from this package. The static
 * setters can also be called on their own with ready-made values, which skips the providers
 * entirely.
 */
package com.veldeno.creepypastareader.v2;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CreepyPastaApp_MembersInjector implements MembersInjector<CreepyPastaApp> {
  /**
   * Queried once on every injectMembers call; whether the same dispatcher comes back each time is
   * up to the provider, not this class.
   */
  private final Provider<DispatchingAndroidInjector<Activity>>
      activityDispatchingAndroidInjectorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CreepyPastaApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CreepyPastaApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CreepyPastaApp_MembersInjector(
        activityDispatchingAndroidInjectorProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CreepyPastaApp instance) {
    // The dispatcher is written before the preferences, and neither setter checks for null, so
    // whatever a provider returns is stored as it is.
    injectActivityDispatchingAndroidInjector(
        instance, activityDispatchingAndroidInjectorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectActivityDispatchingAndroidInjector(
      CreepyPastaApp instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectSharedPreferences(
      CreepyPastaApp instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
