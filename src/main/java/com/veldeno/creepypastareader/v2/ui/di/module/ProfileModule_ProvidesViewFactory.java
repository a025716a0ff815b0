/*
 * Turns the ProfileActivity from its provider into a ProfileContract.View through
 * ProfileModule.providesView, using the same get, provideInstance and proxy chain as the other
 * view factories.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesViewFactory implements Factory<ProfileContract.View> {

    private final ProfileModule module;
    private final Provider<ProfileActivity> profileActivityProvider;

    public ProfileModule_ProvidesViewFactory(ProfileModule module, Provider<ProfileActivity> profileActivityProvider) {
        this.module = module;
        this.profileActivityProvider = profileActivityProvider;
    }

    @Override
    public ProfileContract.View get() {
        return provideInstance(module, profileActivityProvider);
    }

    public static ProfileContract.View provideInstance(ProfileModule module, Provider<ProfileActivity> profileActivityProvider) {
        // The activity is fetched on every call, so the result depends on what the provider
        // returns at that moment, not on anything stored at construction.
        return proxyProvidesView(module, profileActivityProvider.get());
    }

    public static ProfileModule_ProvidesViewFactory create(ProfileModule module, Provider<ProfileActivity> profileActivityProvider) {
        return new ProfileModule_ProvidesViewFactory(module, profileActivityProvider);
    }

    public static ProfileContract.View proxyProvidesView(ProfileModule instance, ProfileActivity profileActivity) {
        // If providesView returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.providesView(profileActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
