/*
 * Supplies app-wide singletons derived from the Application bound in AppComponent's builder: the
 * CreepyPastaApp itself, its application context, private SharedPreferences and one shared
 * AdRequest.
 */
package com.veldeno.creepypastareader.v2.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.model.Constants
import com.google.android.gms.ads.AdRequest
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun providesOOApplication(app: Application): CreepyPastaApp = app as CreepyPastaApp

    @Provides
    @Singleton
    fun providesContext(app: CreepyPastaApp): Context = app.applicationContext

    @Provides
    @Singleton
    fun providesPreferences(context: Context): SharedPreferences = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Built once and reused for every ad load; the three listed test devices are served test ads.
     */
    @Provides
    @Singleton
    fun providesAdRequest(): AdRequest =
            AdRequest.Builder().addTestDevice("B0FE4E96DBD35FD812DD458C0E50174C")
                    .addTestDevice("4AD677D05051E8CA0F12D3AA33916628")
                    .addTestDevice("D5ADFC015FD0E59836D3A543DDBDB034").build()


}
