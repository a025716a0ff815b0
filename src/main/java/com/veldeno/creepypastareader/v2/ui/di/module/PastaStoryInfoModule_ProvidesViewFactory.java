/*
 * Turns the PastaStoryInfoActivity from its provider into a PastaStoryInfoContract.View by passing
 * it to PastaStoryInfoModule.providesView, through the same get, provideInstance and
 * proxyProvidesView chain as the module's other factories.
 */
package com.veldeno.creepypastareader.v2.ui.di.module;

import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PastaStoryInfoModule_ProvidesViewFactory implements Factory<PastaStoryInfoContract.View> {

    private final PastaStoryInfoModule module;
    private final Provider<PastaStoryInfoActivity> activityProvider;

    public PastaStoryInfoModule_ProvidesViewFactory(PastaStoryInfoModule module, Provider<PastaStoryInfoActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public PastaStoryInfoContract.View get() {
        return provideInstance(module, activityProvider);
    }

    public static PastaStoryInfoContract.View provideInstance(PastaStoryInfoModule module, Provider<PastaStoryInfoActivity> activityProvider) {
        // The activity is fetched from its provider on every call rather than stored, so the view
        // depends on whichever activity the provider supplies at that moment.
        return proxyProvidesView(module, activityProvider.get());
    }

    public static PastaStoryInfoModule_ProvidesViewFactory create(PastaStoryInfoModule module, Provider<PastaStoryInfoActivity> activityProvider) {
        return new PastaStoryInfoModule_ProvidesViewFactory(module, activityProvider);
    }

    public static PastaStoryInfoContract.View proxyProvidesView(PastaStoryInfoModule instance, PastaStoryInfoActivity activity) {
        // A null from providesView makes checkNotNull throw a NullPointerException with this
        // message instead of returning null.
        return Preconditions.checkNotNull(instance.providesView(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
