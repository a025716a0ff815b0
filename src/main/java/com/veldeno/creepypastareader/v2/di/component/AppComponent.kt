/*
 * Root Dagger singleton graph combining the AndroidInjectionModule with the app, network and
 * activity-binding modules. The Application must be passed to the builder through application()
 * before build(), because AppModule casts that instance to CreepyPastaApp; inject() then fills
 * CreepyPastaApp's fields from this graph.
 */
package com.veldeno.creepypastareader.v2.di.component

import android.app.Application
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.di.module.ActivityBuilder
import com.veldeno.creepypastareader.v2.di.module.AppModule
import com.veldeno.creepypastareader.v2.di.module.NetModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidInjectionModule::class,
    AppModule::class,
    NetModule::class,
    ActivityBuilder::class
])
interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance fun application(app: Application): AppComponent.Builder
        fun build(): AppComponent
    }

    fun inject(app: CreepyPastaApp)
}
