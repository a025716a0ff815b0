/*
 * Makes Dagger generate a subcomponent for each of six activities, each scoped with
 * @ActivityScope, so objects scoped there live as long as that activity's injector. Because this
 * module is installed in AppComponent, each subcomponent sees its listed modules plus all of
 * AppComponent's singletons, such as the Retrofit services and SharedPreferences.
 */
package com.veldeno.creepypastareader.v2.di.module

import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity
import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity
import com.veldeno.creepypastareader.v2.ui.di.ActivityScope
import com.veldeno.creepypastareader.v2.ui.di.fragmentprovider.MainFragmentProvider
import com.veldeno.creepypastareader.v2.ui.di.module.LoginModule
import com.veldeno.creepypastareader.v2.ui.di.module.MainModule
import com.veldeno.creepypastareader.v2.ui.di.module.PastaStoryInfoModule
import com.veldeno.creepypastareader.v2.ui.di.module.ProfileModule
import com.veldeno.creepypastareader.v2.ui.di.module.RegisterModule
import com.veldeno.creepypastareader.v2.ui.di.module.WritePastaModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBuilder {

    /**
     * Only the main activity also gets MainFragmentProvider, so fragment injectors are bound only
     * inside its subcomponent.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [MainModule::class, MainFragmentProvider::class])
    abstract fun bindMainActivity(): NewMainActivity

    /**
     * The login, register, story info, writing and profile activities each get only their own
     * module, so their bindings stay invisible to one another.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [LoginModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @ActivityScope
    @ContributesAndroidInjector(modules =  [RegisterModule::class])
    abstract fun bindRegisterActivity(): RegisterActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [PastaStoryInfoModule::class])
    abstract fun bindPastaInfoActivity(): PastaStoryInfoActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [WritePastaModule::class])
    abstract fun bindWritePastaActivity(): WritePastaActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [ProfileModule::class])
    abstract fun bindProfileActivity(): ProfileActivity

}
