/*
 * Builds the app's object graph with Dagger. A root component makes network, preference and ad
 * objects once, and per-screen subcomponents make a view, a presenter and, where the screen has
 * one, a CompositeDisposable for each activity or fragment they inject. The app object is injected
 * first through inject(CreepyPastaApp). It receives shared preferences and a dispatcher that maps
 * each of six Activity classes to a provider of that activity's subcomponent builder. When the
 * dispatcher injects an activity, a fresh subcomponent is built around it, and its presenter is
 * put together from its own view plus the root's shared services. NewMainActivity's subcomponent
 * also carries a fragment dispatcher for three fragment classes, nested one level deeper so those
 * presenters reach the same shared services.
 */
package com.veldeno.creepypastareader.v2.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.veldeno.creepypastareader.v2.CreepyPastaApp;
import com.veldeno.creepypastareader.v2.CreepyPastaApp_MembersInjector;
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp;
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp;
import com.veldeno.creepypastareader.v2.api.errorhandler.InternetConnectionInterceptor;
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder_BindLoginActivity;
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder_BindMainActivity;
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder_BindPastaInfoActivity;
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder_BindProfileActivity;
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder_BindRegisterActivity;
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder_BindWritePastaActivity;
import com.veldeno.creepypastareader.v2.di.module.AppModule;
import com.veldeno.creepypastareader.v2.di.module.AppModule_ProvidesAdRequestFactory;
import com.veldeno.creepypastareader.v2.di.module.AppModule_ProvidesContextFactory;
import com.veldeno.creepypastareader.v2.di.module.AppModule_ProvidesOOApplicationFactory;
import com.veldeno.creepypastareader.v2.di.module.AppModule_ProvidesPreferencesFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesBackendlessRetrofitFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesCommunityHttpFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesCreepyPastaREdditHttpFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesCreepyPastaStoryHttpFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesCreepyPastaWikiHttpFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesOkHttpClientFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesRedditRetrofitFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProvidesWikiRetrofitFactory;
import com.veldeno.creepypastareader.v2.di.module.NetModule_ProviedsInternetInterceptorFactory;
import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity;
import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity;
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity;
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity;
import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity;
import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity;
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.di.fragmentprovider.MainFragmentProvider_ProvideCommunitySeriesListFragment;
import com.veldeno.creepypastareader.v2.ui.di.fragmentprovider.MainFragmentProvider_ProvideHomeFragment;
import com.veldeno.creepypastareader.v2.ui.di.fragmentprovider.MainFragmentProvider_ProvidePastaStoryListFragment;
import com.veldeno.creepypastareader.v2.ui.di.module.CommunitySeriesListModule;
import com.veldeno.creepypastareader.v2.ui.di.module.CommunitySeriesListModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.CommunitySeriesListModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.CommunitySeriesListModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.HomeModule;
import com.veldeno.creepypastareader.v2.ui.di.module.HomeModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.HomeModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.HomeModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.LoginModule;
import com.veldeno.creepypastareader.v2.ui.di.module.LoginModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.LoginModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.LoginModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.MainModule;
import com.veldeno.creepypastareader.v2.ui.di.module.MainModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.MainModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryInfoModule;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryInfoModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryInfoModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryInfoModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryListModule;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryListModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryListModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryListModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.ProfileModule;
import com.veldeno.creepypastareader.v2.ui.di.module.ProfileModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.ProfileModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.ProfileModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.RegisterModule;
import com.veldeno.creepypastareader.v2.ui.di.module.RegisterModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.RegisterModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.RegisterModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.WritePastaModule;
import com.veldeno.creepypastareader.v2.ui.di.module.WritePastaModule_ProvidesCompositeDisposableFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.WritePastaModule_ProvidesPresenterFactory;
import com.veldeno.creepypastareader.v2.ui.di.module.WritePastaModule_ProvidesViewFactory;
import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment;
import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment;
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment;
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment_MembersInjector;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract;
import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract;
import com.google.android.gms.ads.AdRequest;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root scope of the graph. It holds the app-wide providers, each wrapped so its object is made at
 * most once per DaggerAppComponent instance, and the providers of the six activity subcomponent
 * builders. The subcomponent classes below are inner, non-static classes, so they read these
 * fields through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * This provider and the five below it hand out a brand-new builder on every get(). Each
     * activity the dispatcher injects therefore gets its own subcomponent and its own view,
     * presenter and disposable, instead of reusing another activity's.
     */
    private Provider<ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent.Builder> newMainActivitySubcomponentBuilderProvider;

    private Provider<ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent.Builder> pastaStoryInfoActivitySubcomponentBuilderProvider;

    private Provider<ActivityBuilder_BindWritePastaActivity.WritePastaActivitySubcomponent.Builder> writePastaActivitySubcomponentBuilderProvider;

    private Provider<ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

    private Provider<ActivityBuilder_BindRegisterActivity.RegisterActivitySubcomponent.Builder> registerActivitySubcomponentBuilderProvider;

    private Provider<ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder> profileActivitySubcomponentBuilderProvider;

    /**
     * Wraps the Application passed to Builder.application. Every app-scoped object below is
     * derived from it, directly or through providesOOApplicationProvider.
     */
    private Provider<Application> applicationProvider;
    /**
     * CreepyPastaApp derived from the Application by AppModule. It feeds the Context, the
     * interceptor and several presenters, and it is injected directly into some screens.
     */
    private Provider<CreepyPastaApp> providesOOApplicationProvider;
    private Provider<Context> providesContextProvider;
    private Provider<SharedPreferences> providesPreferencesProvider;
    /**
     * Built from the CreepyPastaApp and handed to the OkHttpClient factory. The misspelt name is
     * used as-is wherever this provider is referenced.
     */
    private Provider<InternetConnectionInterceptor> proviedsInternetInterceptorProvider;
    /**
     * The one OkHttpClient of the component. All three Retrofit providers below take this same
     * provider, so they receive the same client instance.
     */
    private Provider<OkHttpClient> providesOkHttpClientProvider;
    /**
     * The three Retrofit providers share a type and are told apart only by field and factory. Each
     * one feeds its own service provider, so swapping two arguments would still compile but would
     * bind a service to the wrong Retrofit.
     */
    private Provider<Retrofit> providesWikiRetrofitProvider;
    private Provider<CreepypastaWikiHttp> providesCreepyPastaWikiHttpProvider;
    /**
     * Feeds both CreepypastaStoryHttp and CommunityUserHttp. Because this provider caches its
     * result, those two services are built on the same Retrofit instance.
     */
    private Provider<Retrofit> providesBackendlessRetrofitProvider;
    private Provider<CreepypastaStoryHttp> providesCreepyPastaStoryHttpProvider;
    private Provider<Retrofit> providesRedditRetrofitProvider;
    private Provider<CreepypastaRedditHttp> providesCreepyPastaREdditHttpProvider;
    /**
     * Has no inputs. The single AdRequest it makes is reused by every screen that has an ad
     * request injected.
     */
    private Provider<AdRequest> providesAdRequestProvider;
    private Provider<CommunityUserHttp> providesCommunityHttpProvider;

    /**
     * Only Builder.build calls this constructor, and only after it has checked that an Application
     * was supplied, so initialize can rely on builder.application being non-null.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Every call returns a new Builder. Each build then yields an independent component with its
     * own singletons, so two components would not share preferences or HTTP clients.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Pairs each Activity class with the provider of its subcomponent builder. The raw Provider
     * casts are needed because Provider<X.Builder> is not assignable to
     * Provider<AndroidInjector.Factory<? extends Activity>> under Java's invariant generics.
     * Correctness rests on each key matching the builder it is paired with, since the dispatcher
     * passes an instance of the key class to that builder. The 6 is the expected entry count and
     * should be kept in step with the put calls.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder
                .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(6)
                .put(NewMainActivity.class, (Provider) newMainActivitySubcomponentBuilderProvider)
                .put(PastaStoryInfoActivity.class, (Provider) pastaStoryInfoActivitySubcomponentBuilderProvider)
                .put(WritePastaActivity.class, (Provider) writePastaActivitySubcomponentBuilderProvider)
                .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
                .put(RegisterActivity.class, (Provider) registerActivitySubcomponentBuilderProvider)
                .put(ProfileActivity.class, (Provider) profileActivitySubcomponentBuilderProvider)
                .build();
    }

    /**
     * Makes a new map and a new dispatcher on every call; it is called once per
     * inject(CreepyPastaApp). The dispatcher looks up the activity's runtime class, takes a
     * builder from the matching provider, seeds it with the activity, builds the subcomponent and
     * injects through it. An activity class absent from the map cannot be injected this way.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Assignment order matters. Each factory receives the provider fields of its inputs when it is
     * created, so an input has to be assigned before anything that depends on it. For example,
     * moving providesOkHttpClientProvider below providesWikiRetrofitProvider would hand the
     * Retrofit factory a null provider. No object is made here: DoubleCheck waits for the first
     * get() and then returns the same instance on every later call.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // These anonymous providers are not wrapped in DoubleCheck on purpose. A builder holds one
        // seeded activity, so it must not be reused across activities.
        this.newMainActivitySubcomponentBuilderProvider =
                new Provider<ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent.Builder get() {
                        return new NewMainActivitySubcomponentBuilder();
                    }
                };
        this.pastaStoryInfoActivitySubcomponentBuilderProvider =
                new Provider<ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent.Builder get() {
                        return new PastaStoryInfoActivitySubcomponentBuilder();
                    }
                };
        this.writePastaActivitySubcomponentBuilderProvider =
                new Provider<ActivityBuilder_BindWritePastaActivity.WritePastaActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBuilder_BindWritePastaActivity
                            .WritePastaActivitySubcomponent.Builder
                    get() {
                        return new WritePastaActivitySubcomponentBuilder();
                    }
                };
        this.loginActivitySubcomponentBuilderProvider =
                new Provider<ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder get() {
                        return new LoginActivitySubcomponentBuilder();
                    }
                };
        this.registerActivitySubcomponentBuilderProvider =
                new Provider<
                        ActivityBuilder_BindRegisterActivity.RegisterActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBuilder_BindRegisterActivity
                            .RegisterActivitySubcomponent.Builder
                    get() {
                        return new RegisterActivitySubcomponentBuilder();
                    }
                };
        this.profileActivitySubcomponentBuilderProvider =
                new Provider<ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder>() {
                    @Override
                    public ActivityBuilder_BindProfileActivity
                            .ProfileActivitySubcomponent.Builder
                    get() {
                        return new ProfileActivitySubcomponentBuilder();
                    }
                };
        // builder.application is non-null here because build rejects a missing Application, so the
        // instance factory always wraps a real object.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // First link of the chain Application to CreepyPastaApp to Context to SharedPreferences.
        // Asking for the preferences creates any earlier links that do not exist yet.
        this.providesOOApplicationProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesOOApplicationFactory.create(
                                builder.appModule, applicationProvider));
        this.providesContextProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesContextFactory.create(
                                builder.appModule, providesOOApplicationProvider));
        this.providesPreferencesProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesPreferencesFactory.create(
                                builder.appModule, providesContextProvider));
        // Depends only on the CreepyPastaApp, so it can be created without touching any network
        // provider.
        this.proviedsInternetInterceptorProvider =
                DoubleCheck.provider(
                        NetModule_ProviedsInternetInterceptorFactory.create(
                                builder.netModule, providesOOApplicationProvider));
        // The first get() on any of the three Retrofit providers, or on a service built on them,
        // ends up creating this client and the interceptor before it.
        this.providesOkHttpClientProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesOkHttpClientFactory.create(
                                builder.netModule, proviedsInternetInterceptorProvider));
        // Wiki chain: client to wiki Retrofit to CreepypastaWikiHttp. The service is built once
        // and shared by every presenter that takes it.
        this.providesWikiRetrofitProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesWikiRetrofitFactory.create(
                                builder.netModule, providesOkHttpClientProvider));
        this.providesCreepyPastaWikiHttpProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesCreepyPastaWikiHttpFactory.create(
                                builder.netModule, providesWikiRetrofitProvider));
        // Second Retrofit on the same client. It is the input of both
        // providesCreepyPastaStoryHttpProvider and providesCommunityHttpProvider below.
        this.providesBackendlessRetrofitProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesBackendlessRetrofitFactory.create(
                                builder.netModule, providesOkHttpClientProvider));
        this.providesCreepyPastaStoryHttpProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesCreepyPastaStoryHttpFactory.create(
                                builder.netModule, providesBackendlessRetrofitProvider));
        // Reddit chain: the same client feeds a third Retrofit, which feeds CreepypastaRedditHttp.
        // The name's odd capitals are used as-is in every subcomponent that takes it.
        this.providesRedditRetrofitProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesRedditRetrofitFactory.create(
                                builder.netModule, providesOkHttpClientProvider));
        this.providesCreepyPastaREdditHttpProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesCreepyPastaREdditHttpFactory.create(
                                builder.netModule, providesRedditRetrofitProvider));
        // The AdRequest factory takes only the module, so this provider can be assigned anywhere
        // in the sequence.
        this.providesAdRequestProvider =
                DoubleCheck.provider(AppModule_ProvidesAdRequestFactory.create(builder.appModule));
        // Assigned last but depends only on the Backendless Retrofit provider above, which is
        // already set. The community service and the story service therefore share one Retrofit.
        this.providesCommunityHttpProvider =
                DoubleCheck.provider(
                        NetModule_ProvidesCommunityHttpFactory.create(
                                builder.netModule, providesBackendlessRetrofitProvider));
    }

    /**
     * Entry point for the application object. The app can dispatch activity injection only after
     * this call, because this is where it receives its dispatcher.
     */
    @Override
    public void inject(CreepyPastaApp app) {
        injectCreepyPastaApp(app);
    }

    /**
     * Sets the dispatcher first and then the SharedPreferences. The preferences get() forces the
     * Application-to-preferences chain to be created now if it does not yet exist. The same
     * instance is returned, not a copy.
     */
    private CreepyPastaApp injectCreepyPastaApp(CreepyPastaApp instance) {
        CreepyPastaApp_MembersInjector.injectActivityDispatchingAndroidInjector(
                instance, getDispatchingAndroidInjectorOfActivity());
        CreepyPastaApp_MembersInjector.injectSharedPreferences(
                instance, providesPreferencesProvider.get());
        return instance;
    }

    /**
     * Collects the inputs of the root component. This builder has a setter only for application,
     * so appModule and netModule are still null at build and are always created fresh.
     */
    private static final class Builder implements AppComponent.Builder {

        private AppModule appModule;
        private NetModule netModule;
        private Application application;

        @Override
        public AppComponent build() {
            // Module defaults. Every build gets its own AppModule and NetModule, which are then
            // held by the component through its factories.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            // Guards the one required input. Calling build without application(...) fails here
            // with IllegalStateException rather than later inside a factory.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        @Override
        public Builder application(Application application) {
            // A null argument fails immediately with NullPointerException, so the later null check
            // in build only catches the case where application was never called.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * Builder handed out by newMainActivitySubcomponentBuilderProvider. The dispatcher seeds it
     * with the activity and then calls build. An unseeded build throws IllegalStateException,
     * while seeding with null throws NullPointerException at once.
     */
    private final class NewMainActivitySubcomponentBuilder
            extends
            ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent.Builder {
        private MainModule mainModule;

        private NewMainActivity seedInstance;

        @Override
        public ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent build() {
            if (mainModule == null) {
                this.mainModule = new MainModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        NewMainActivity.class.getCanonicalName() + " must be set");
            }
            // The new subcomponent reads seedInstance and mainModule from this builder during its
            // initialize. Both are set by this point, which is why the checks come first.
            return new NewMainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewMainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Same contract as the main builder: the module defaults to a new instance, the activity must
     * be seeded before build, and each build yields a fresh
     * PastaStoryInfoActivitySubcomponentImpl.
     */
    private final class PastaStoryInfoActivitySubcomponentBuilder
            extends
            ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent.Builder {
        private PastaStoryInfoModule pastaStoryInfoModule;

        private PastaStoryInfoActivity seedInstance;

        @Override
        public ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent build() {
            if (pastaStoryInfoModule == null) {
                this.pastaStoryInfoModule = new PastaStoryInfoModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        PastaStoryInfoActivity.class.getCanonicalName() + " must be set");
            }
            return new PastaStoryInfoActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PastaStoryInfoActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the write-story screen. It follows the same seed-then-build order, and
     * WritePastaModule is created anew on each build because nothing else sets it.
     */
    private final class WritePastaActivitySubcomponentBuilder
            extends
            ActivityBuilder_BindWritePastaActivity.WritePastaActivitySubcomponent.Builder {
        private WritePastaModule writePastaModule;

        private WritePastaActivity seedInstance;

        @Override
        public ActivityBuilder_BindWritePastaActivity.WritePastaActivitySubcomponent build() {
            if (writePastaModule == null) {
                this.writePastaModule = new WritePastaModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        WritePastaActivity.class.getCanonicalName() + " must be set");
            }
            return new WritePastaActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WritePastaActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the login screen. LoginModule always comes from build's default, and
     * seedInstance must hold a non-null LoginActivity before build is called.
     */
    private final class LoginActivitySubcomponentBuilder
            extends ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder {
        private LoginModule loginModule;

        private LoginActivity seedInstance;

        @Override
        public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent build() {
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the registration screen, with the same checks: an unseeded build throws
     * IllegalStateException naming RegisterActivity.
     */
    private final class RegisterActivitySubcomponentBuilder
            extends
            ActivityBuilder_BindRegisterActivity.RegisterActivitySubcomponent.Builder {
        private RegisterModule registerModule;

        private RegisterActivity seedInstance;

        @Override
        public ActivityBuilder_BindRegisterActivity.RegisterActivitySubcomponent build() {
            if (registerModule == null) {
                this.registerModule = new RegisterModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        RegisterActivity.class.getCanonicalName() + " must be set");
            }
            return new RegisterActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RegisterActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the profile screen. Seeding, the default module and the failure modes match the
     * other five activity builders.
     */
    private final class ProfileActivitySubcomponentBuilder
            extends
            ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder {
        private ProfileModule profileModule;

        private ProfileActivity seedInstance;

        @Override
        public ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent build() {
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        ProfileActivity.class.getCanonicalName() + " must be set");
            }
            return new ProfileActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProfileActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Scope for one NewMainActivity. Its view and presenter are made once per instance of this
     * class, and it owns the builders of the three fragment subcomponents. Those builders are
     * inner classes, so they reach both this scope and the root.
     */
    private final class NewMainActivitySubcomponentImpl
            implements
            ActivityBuilder_BindMainActivity.NewMainActivitySubcomponent {
        /**
         * Wraps the seeded activity. The view provider below turns it into a MainContract.View, so
         * the activity itself serves as the view input of the presenter.
         */
        private Provider<NewMainActivity> seedInstanceProvider;

        private Provider<MainContract.View> providesViewProvider;

        /**
         * Built from this scope's view and the root's SharedPreferences. It is therefore the same
         * preferences object the app and PastaStoryInfoActivity receive.
         */
        private Provider<MainContract.Presenter> providesPresenterProvider;

        /**
         * Like the root's activity builder providers, these three return a new builder on each
         * get(). Because each builder is inner to this instance, fragments are bound to the
         * activity scope that created their builder.
         */
        private Provider<MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent.Builder>
                homeFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentProvider_ProvidePastaStoryListFragment
                        .PastaStoryListFragmentSubcomponent.Builder>
                pastaStoryListFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentProvider_ProvideCommunitySeriesListFragment
                        .CommunitySeriesListFragmentSubcomponent.Builder>
                communitySeriesListFragmentSubcomponentBuilderProvider;

        private NewMainActivitySubcomponentImpl(NewMainActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Fragment counterpart of the root's activity map, keyed by support-library Fragment
         * classes. It uses the same raw Provider casts and the same requirement that each key
         * match its builder; 3 is the expected entry count.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                getMapOfClassOfAndProviderOfFactoryOf() {
            return MapBuilder
                    .<Class<? extends Fragment>,
                            Provider<AndroidInjector.Factory<? extends Fragment>>>
                            newMapBuilder(3)
                    .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
                    .put(
                            PastaStoryListFragment.class,
                            (Provider) pastaStoryListFragmentSubcomponentBuilderProvider)
                    .put(
                            CommunitySeriesListFragment.class,
                            (Provider) communitySeriesListFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Makes a new map and dispatcher on every call. It is called once per injection of this
         * activity, so a fragment injected through it uses this activity scope's builders.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                    getMapOfClassOfAndProviderOfFactoryOf());
        }

        /**
         * Order within this scope: seed, then view, then presenter, then fragment builders. The
         * presenter factory needs the view provider to be set already. The fragment builder
         * providers depend on nothing here and could move without effect.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final NewMainActivitySubcomponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.providesViewProvider =
                    DoubleCheck.provider(
                            MainModule_ProvidesViewFactory.create(
                                    builder.mainModule, seedInstanceProvider));
            // The presenter's inputs are the view made from the seeded activity and the app-wide
            // preferences. Nothing network-related is passed to this presenter.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            MainModule_ProvidesPresenterFactory.create(
                                    builder.mainModule,
                                    providesViewProvider,
                                    DaggerAppComponent.this.providesPreferencesProvider));
            this.homeFragmentSubcomponentBuilderProvider =
                    new Provider<
                            MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent
                                    .Builder>() {
                        @Override
                        public MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent
                                        .Builder
                                get() {
                            return new HomeFragmentSubcomponentBuilder();
                        }
                    };
            this.pastaStoryListFragmentSubcomponentBuilderProvider =
                    new Provider<
                            MainFragmentProvider_ProvidePastaStoryListFragment
                                    .PastaStoryListFragmentSubcomponent.Builder>() {
                        @Override
                        public MainFragmentProvider_ProvidePastaStoryListFragment
                                        .PastaStoryListFragmentSubcomponent.Builder
                                get() {
                            return new PastaStoryListFragmentSubcomponentBuilder();
                        }
                    };
            this.communitySeriesListFragmentSubcomponentBuilderProvider =
                    new Provider<
                            MainFragmentProvider_ProvideCommunitySeriesListFragment
                                    .CommunitySeriesListFragmentSubcomponent.Builder>() {
                        @Override
                        public
                                MainFragmentProvider_ProvideCommunitySeriesListFragment
                                        .CommunitySeriesListFragmentSubcomponent.Builder
                                get() {
                            return new CommunitySeriesListFragmentSubcomponentBuilder();
                        }
                    };
        }

        /**
         * Called on the same activity object the builder was seeded with. Passing a different
         * NewMainActivity would still give it a presenter wired to the seeded activity's view.
         */
        @Override
        public void inject(NewMainActivity activity) {
            injectNewMainActivity(activity);
        }

        /**
         * Sets the presenter first, and its get() also creates the view on first use. It then sets
         * the CreepyPastaApp and finally a freshly built fragment dispatcher. The instance is
         * returned unchanged apart from these three fields.
         */
        private NewMainActivity injectNewMainActivity(NewMainActivity instance) {
            NewMainActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            NewMainActivity_MembersInjector.injectApp(instance, providesOOApplicationProvider.get());
            NewMainActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }

        /**
         * Builder for the home fragment's subcomponent, nested in the activity scope. It has the
         * same contract as the activity builders: the module defaults to a new HomeModule, and a
         * missing seed throws IllegalStateException.
         */
        private final class HomeFragmentSubcomponentBuilder
                extends
                MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent.Builder {
            private HomeModule homeModule;

            private HomeFragment seedInstance;

            @Override
            public MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent build() {
                if (homeModule == null) {
                    this.homeModule = new HomeModule();
                }
                if (seedInstance == null) {
                    throw new IllegalStateException(
                            HomeFragment.class.getCanonicalName() + " must be set");
                }
                return new HomeFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(HomeFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Builder for the story-list fragment. Each build makes a new PastaStoryListModule and a
         * new subcomponent around the seeded fragment.
         */
        private final class PastaStoryListFragmentSubcomponentBuilder
                extends
                MainFragmentProvider_ProvidePastaStoryListFragment
                        .PastaStoryListFragmentSubcomponent.Builder {
            private PastaStoryListModule pastaStoryListModule;

            private PastaStoryListFragment seedInstance;

            @Override
            public MainFragmentProvider_ProvidePastaStoryListFragment
                            .PastaStoryListFragmentSubcomponent
                    build() {
                if (pastaStoryListModule == null) {
                    this.pastaStoryListModule = new PastaStoryListModule();
                }
                if (seedInstance == null) {
                    throw new IllegalStateException(
                            PastaStoryListFragment.class.getCanonicalName() + " must be set");
                }
                return new PastaStoryListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(PastaStoryListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Builder for the community-series fragment. Nothing else sets its module, so
         * CommunitySeriesListModule always comes from build's default.
         */
        private final class CommunitySeriesListFragmentSubcomponentBuilder
                extends
                MainFragmentProvider_ProvideCommunitySeriesListFragment
                        .CommunitySeriesListFragmentSubcomponent.Builder {
            private CommunitySeriesListModule communitySeriesListModule;

            private CommunitySeriesListFragment seedInstance;

            @Override
            public MainFragmentProvider_ProvideCommunitySeriesListFragment
                            .CommunitySeriesListFragmentSubcomponent
                    build() {
                if (communitySeriesListModule == null) {
                    this.communitySeriesListModule = new CommunitySeriesListModule();
                }
                if (seedInstance == null) {
                    throw new IllegalStateException(
                            CommunitySeriesListFragment.class.getCanonicalName()
                                    + " must be set");
                }
                return new CommunitySeriesListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CommunitySeriesListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        /**
         * Scope for one HomeFragment. Its providesViewProvider and providesPresenterProvider hide
         * the activity scope's fields of the same names, so unqualified uses inside this class
         * mean the fragment's own. providesAdRequestProvider exists only on the root, so that name
         * resolves there.
         */
        private final class HomeFragmentSubcomponentImpl
                implements
                MainFragmentProvider_ProvideHomeFragment.HomeFragmentSubcomponent {
            private Provider<HomeFragment> seedInstanceProvider;

            private Provider<HomeContract.View> providesViewProvider;

            private Provider<CompositeDisposable> providesCompositeDisposableProvider;

            private Provider<HomeContract.Presenter> providesPresenterProvider;

            private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final HomeFragmentSubcomponentBuilder builder) {
                // Order: seed, then view, then disposable, then presenter. The presenter takes the
                // view and the disposable provider from this scope, so both must be assigned
                // before it.
                this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
                this.providesViewProvider =
                        DoubleCheck.provider(
                                HomeModule_ProvidesViewFactory.create(
                                        builder.homeModule, seedInstanceProvider));
                // One CompositeDisposable per HomeFragment subcomponent. Another fragment or
                // activity never receives this same object.
                this.providesCompositeDisposableProvider =
                        DoubleCheck.provider(
                                HomeModule_ProvidesCompositeDisposableFactory.create(
                                        builder.homeModule));
                // Its inputs are this fragment's HomeContract.View, not the activity's
                // MainContract.View, plus all three of the root's HTTP services and the fragment's
                // own disposable.
                this.providesPresenterProvider =
                        DoubleCheck.provider(
                                HomeModule_ProvidesPresenterFactory.create(
                                        builder.homeModule,
                                        providesViewProvider,
                                        DaggerAppComponent.this.providesCreepyPastaWikiHttpProvider,
                                        DaggerAppComponent.this.providesCreepyPastaStoryHttpProvider,
                                        DaggerAppComponent.this
                                                .providesCreepyPastaREdditHttpProvider,
                                        providesCompositeDisposableProvider));
            }

            @Override
            public void inject(HomeFragment fragment) {
                injectHomeFragment(fragment);
            }

            /**
             * Sets the presenter, which creates the view and disposable on first use, and then the
             * app-wide AdRequest, which is the same object every other ad-showing screen receives.
             */
            private HomeFragment injectHomeFragment(HomeFragment instance) {
                HomeFragment_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
                HomeFragment_MembersInjector.injectAdRequest(instance, providesAdRequestProvider.get());
                return instance;
            }
        }

        /**
         * Scope for one PastaStoryListFragment. It has the same structure as the home scope, and
         * its same-named fields likewise hide the activity's.
         */
        private final class PastaStoryListFragmentSubcomponentImpl
                implements
                MainFragmentProvider_ProvidePastaStoryListFragment
                        .PastaStoryListFragmentSubcomponent {
            private Provider<PastaStoryListFragment> seedInstanceProvider;

            private Provider<PastaStoryListContract.View> providesViewProvider;

            private Provider<CompositeDisposable> providesCompositeDisposableProvider;

            private Provider<PastaStoryListContract.Presenter> providesPresenterProvider;

            private PastaStoryListFragmentSubcomponentImpl(
                    PastaStoryListFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final PastaStoryListFragmentSubcomponentBuilder builder) {
                this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
                this.providesViewProvider =
                        DoubleCheck.provider(
                                PastaStoryListModule_ProvidesViewFactory.create(
                                        builder.pastaStoryListModule, seedInstanceProvider));
                this.providesCompositeDisposableProvider =
                        DoubleCheck.provider(
                                PastaStoryListModule_ProvidesCompositeDisposableFactory.create(
                                        builder.pastaStoryListModule));
                // Takes the same three root HTTP services as the home presenter, in the same
                // order, plus this fragment's view and disposable.
                this.providesPresenterProvider =
                        DoubleCheck.provider(
                                PastaStoryListModule_ProvidesPresenterFactory.create(
                                        builder.pastaStoryListModule,
                                        providesViewProvider,
                                        DaggerAppComponent.this.providesCreepyPastaWikiHttpProvider,
                                        DaggerAppComponent.this.providesCreepyPastaStoryHttpProvider,
                                        DaggerAppComponent.this
                                                .providesCreepyPastaREdditHttpProvider,
                                        providesCompositeDisposableProvider));
            }

            @Override
            public void inject(PastaStoryListFragment fragment) {
                injectPastaStoryListFragment(fragment);
            }

            /**
             * Sets three fields: the presenter, the shared AdRequest and the CreepyPastaApp. The
             * last two come from the root, reached through the enclosing instances.
             */
            private PastaStoryListFragment injectPastaStoryListFragment(
                    PastaStoryListFragment instance) {
                PastaStoryListFragment_MembersInjector.injectPresenter(
                        instance, providesPresenterProvider.get());
                PastaStoryListFragment_MembersInjector.injectAdRequest(
                        instance, providesAdRequestProvider.get());
                PastaStoryListFragment_MembersInjector.injectApp(
                        instance, providesOOApplicationProvider.get());
                return instance;
            }
        }

        /**
         * Scope for one CommunitySeriesListFragment. Its presenter needs fewer shared services
         * than the other two fragment presenters.
         */
        private final class CommunitySeriesListFragmentSubcomponentImpl
                implements
                MainFragmentProvider_ProvideCommunitySeriesListFragment
                        .CommunitySeriesListFragmentSubcomponent {
            private Provider<CommunitySeriesListFragment> seedInstanceProvider;

            private Provider<CommunitySeriesListContract.View> providesViewProvider;

            private Provider<CompositeDisposable> providesCompositeDisposableProvider;

            private Provider<CommunitySeriesListContract.Presenter> providesPresenterProvider;

            private CommunitySeriesListFragmentSubcomponentImpl(
                    CommunitySeriesListFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final CommunitySeriesListFragmentSubcomponentBuilder builder) {
                this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
                this.providesViewProvider =
                        DoubleCheck.provider(
                                CommunitySeriesListModule_ProvidesViewFactory.create(
                                        builder.communitySeriesListModule, seedInstanceProvider));
                this.providesCompositeDisposableProvider =
                        DoubleCheck.provider(
                                CommunitySeriesListModule_ProvidesCompositeDisposableFactory.create(
                                        builder.communitySeriesListModule));
                // Takes only the root's CreepypastaStoryHttp, with this fragment's view and
                // disposable; the wiki and Reddit services are not passed in.
                this.providesPresenterProvider =
                        DoubleCheck.provider(
                                CommunitySeriesListModule_ProvidesPresenterFactory.create(
                                        builder.communitySeriesListModule,
                                        providesViewProvider,
                                        DaggerAppComponent.this.providesCreepyPastaStoryHttpProvider,
                                        providesCompositeDisposableProvider));
            }

            @Override
            public void inject(CommunitySeriesListFragment fragment) {
                injectCommunitySeriesListFragment(fragment);
            }

            /**
             * Sets the same three fields as the story-list fragment: presenter, shared AdRequest
             * and CreepyPastaApp.
             */
            private CommunitySeriesListFragment injectCommunitySeriesListFragment(
                    CommunitySeriesListFragment instance) {
                CommunitySeriesListFragment_MembersInjector.injectPresenter(
                        instance, providesPresenterProvider.get());
                CommunitySeriesListFragment_MembersInjector.injectAdRequest(
                        instance, providesAdRequestProvider.get());
                CommunitySeriesListFragment_MembersInjector.injectApp(
                        instance, providesOOApplicationProvider.get());
                return instance;
            }
        }
    }

    /**
     * Scope for one PastaStoryInfoActivity. It is a direct child of the root with no fragment
     * dispatcher, so fragments inside this activity cannot be injected through it.
     */
    private final class PastaStoryInfoActivitySubcomponentImpl
            implements
            ActivityBuilder_BindPastaInfoActivity.PastaStoryInfoActivitySubcomponent {
        private Provider<PastaStoryInfoActivity> seedInstanceProvider;

        private Provider<PastaStoryInfoContract.View> providesViewProvider;

        private Provider<CompositeDisposable> providesCompositeDisposableProvider;

        private Provider<PastaStoryInfoContract.Presenter> providesPresenterProvider;

        private PastaStoryInfoActivitySubcomponentImpl(
                PastaStoryInfoActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final PastaStoryInfoActivitySubcomponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.providesViewProvider =
                    DoubleCheck.provider(
                            PastaStoryInfoModule_ProvidesViewFactory.create(
                                    builder.pastaStoryInfoModule, seedInstanceProvider));
            this.providesCompositeDisposableProvider =
                    DoubleCheck.provider(
                            PastaStoryInfoModule_ProvidesCompositeDisposableFactory.create(
                                    builder.pastaStoryInfoModule));
            // Takes the wiki and Reddit services but not the story service, along with this
            // activity's view and disposable.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            PastaStoryInfoModule_ProvidesPresenterFactory.create(
                                    builder.pastaStoryInfoModule,
                                    providesViewProvider,
                                    DaggerAppComponent.this.providesCreepyPastaWikiHttpProvider,
                                    DaggerAppComponent.this.providesCreepyPastaREdditHttpProvider,
                                    providesCompositeDisposableProvider));
        }

        @Override
        public void inject(PastaStoryInfoActivity activity) {
            injectPastaStoryInfoActivity(activity);
        }

        /**
         * Besides the presenter and AdRequest, this activity receives the root's
         * SharedPreferences. That is the same instance the app and the main presenter hold, so a
         * value one of them writes is visible to the others through it.
         */
        private PastaStoryInfoActivity injectPastaStoryInfoActivity(PastaStoryInfoActivity instance) {
            PastaStoryInfoActivity_MembersInjector.injectPresenter(
                    instance, providesPresenterProvider.get());
            PastaStoryInfoActivity_MembersInjector.injectAdRequest(
                    instance, providesAdRequestProvider.get());
            PastaStoryInfoActivity_MembersInjector.injectSharedPreferences(
                    instance, providesPreferencesProvider.get());
            return instance;
        }
    }

    /**
     * Scope for one WritePastaActivity. It follows the view, disposable, presenter order and has
     * no nested subcomponents.
     */
    private final class WritePastaActivitySubcomponentImpl
            implements
            ActivityBuilder_BindWritePastaActivity.WritePastaActivitySubcomponent {
        private Provider<WritePastaActivity> seedInstanceProvider;

        private Provider<WritePastaContract.View> providesViewProvider;

        private Provider<CompositeDisposable> providesCompositeDisposableProvider;

        private Provider<WritePastaContract.Presenter> providesPresenterProvider;

        private WritePastaActivitySubcomponentImpl(
                WritePastaActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WritePastaActivitySubcomponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.providesViewProvider =
                    DoubleCheck.provider(
                            WritePastaModule_ProvidesViewFactory.create(
                                    builder.writePastaModule, seedInstanceProvider));
            this.providesCompositeDisposableProvider =
                    DoubleCheck.provider(
                            WritePastaModule_ProvidesCompositeDisposableFactory.create(
                                    builder.writePastaModule));
            // Takes the story service and the CreepyPastaApp from the root, plus this activity's
            // view and disposable.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            WritePastaModule_ProvidesPresenterFactory.create(
                                    builder.writePastaModule,
                                    providesViewProvider,
                                    DaggerAppComponent.this.providesCreepyPastaStoryHttpProvider,
                                    DaggerAppComponent.this.providesOOApplicationProvider,
                                    providesCompositeDisposableProvider));
        }

        @Override
        public void inject(WritePastaActivity activity) {
            injectWritePastaActivity(activity);
        }

        /**
         * Sets the presenter and the shared AdRequest; it does not set the app or the preferences.
         */
        private WritePastaActivity injectWritePastaActivity(WritePastaActivity instance) {
            WritePastaActivity_MembersInjector.injectPresenter(
                    instance, providesPresenterProvider.get());
            WritePastaActivity_MembersInjector.injectAdRequest(
                    instance, providesAdRequestProvider.get());
            return instance;
        }
    }

    /**
     * Scope for one LoginActivity. Its presenter is the only object this screen receives.
     */
    private final class LoginActivitySubcomponentImpl
            implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent {
        private Provider<LoginActivity> seedInstanceProvider;

        private Provider<LoginContract.View> providesViewProvider;

        private Provider<CompositeDisposable> providesCompositeDisposableProvider;

        private Provider<LoginContract.Presenter> providesPresenterProvider;

        private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final LoginActivitySubcomponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.providesViewProvider =
                    DoubleCheck.provider(
                            LoginModule_ProvidesViewFactory.create(
                                    builder.loginModule, seedInstanceProvider));
            this.providesCompositeDisposableProvider =
                    DoubleCheck.provider(
                            LoginModule_ProvidesCompositeDisposableFactory.create(
                                    builder.loginModule));
            // Depends only on CommunityUserHttp from the root, which is built on the same Retrofit
            // as the story service.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            LoginModule_ProvidesPresenterFactory.create(
                                    builder.loginModule,
                                    providesViewProvider,
                                    DaggerAppComponent.this.providesCommunityHttpProvider,
                                    providesCompositeDisposableProvider));
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Only the presenter is set, so this activity gets no AdRequest from this component.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Scope for one RegisterActivity, shaped exactly like the login scope.
     */
    private final class RegisterActivitySubcomponentImpl
            implements
            ActivityBuilder_BindRegisterActivity.RegisterActivitySubcomponent {
        private Provider<RegisterActivity> seedInstanceProvider;

        private Provider<RegisterContract.View> providesViewProvider;

        private Provider<CompositeDisposable> providesCompositeDisposableProvider;

        private Provider<RegisterContract.Presenter> providesPresenterProvider;

        private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final RegisterActivitySubcomponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.providesViewProvider =
                    DoubleCheck.provider(
                            RegisterModule_ProvidesViewFactory.create(
                                    builder.registerModule, seedInstanceProvider));
            this.providesCompositeDisposableProvider =
                    DoubleCheck.provider(
                            RegisterModule_ProvidesCompositeDisposableFactory.create(
                                    builder.registerModule));
            // Like the login presenter, it takes the community service plus this activity's view
            // and disposable.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            RegisterModule_ProvidesPresenterFactory.create(
                                    builder.registerModule,
                                    providesViewProvider,
                                    DaggerAppComponent.this.providesCommunityHttpProvider,
                                    providesCompositeDisposableProvider));
        }

        @Override
        public void inject(RegisterActivity activity) {
            injectRegisterActivity(activity);
        }

        /**
         * As on the login screen, the presenter is the single injected field.
         */
        private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
            RegisterActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Scope for one ProfileActivity. Its presenter draws on more root services than any other
     * activity presenter here.
     */
    private final class ProfileActivitySubcomponentImpl
            implements
            ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent {
        private Provider<ProfileActivity> seedInstanceProvider;

        private Provider<ProfileContract.View> providesViewProvider;

        private Provider<CompositeDisposable> providesCompositeDisposableProvider;

        private Provider<ProfileContract.Presenter> providesPresenterProvider;

        private ProfileActivitySubcomponentImpl(ProfileActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProfileActivitySubcomponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.providesViewProvider =
                    DoubleCheck.provider(
                            ProfileModule_ProvidesViewFactory.create(
                                    builder.profileModule, seedInstanceProvider));
            this.providesCompositeDisposableProvider =
                    DoubleCheck.provider(
                            ProfileModule_ProvidesCompositeDisposableFactory.create(
                                    builder.profileModule));
            // Takes four inputs from the root: the community service, the story service (both
            // built on the one Backendless Retrofit) and the CreepyPastaApp. It also takes this
            // activity's view and disposable.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            ProfileModule_ProvidesPresenterFactory.create(
                                    builder.profileModule,
                                    providesViewProvider,
                                    DaggerAppComponent.this.providesCommunityHttpProvider,
                                    DaggerAppComponent.this.providesCreepyPastaStoryHttpProvider,
                                    DaggerAppComponent.this.providesOOApplicationProvider,
                                    providesCompositeDisposableProvider));
        }

        @Override
        public void inject(ProfileActivity activity) {
            injectProfileActivity(activity);
        }

        /**
         * Sets the presenter, then the shared AdRequest, and returns the same activity object.
         */
        private ProfileActivity injectProfileActivity(ProfileActivity instance) {
            ProfileActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            ProfileActivity_MembersInjector.injectAdRequest(
                    instance, providesAdRequestProvider.get());
            return instance;
        }
    }
}
