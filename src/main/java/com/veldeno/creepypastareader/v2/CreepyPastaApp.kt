/*
 * Sets up the process-wide services when the app starts and offers a few helpers that activities
 * reach through the Application object. attachBaseContext installs MultiDex before anything else
 * runs, then onCreate calls setupComponents: it opens Realm with a versioned schema, prepares
 * notifications and ads, stores the connectivity service and context, checks temporary data, and
 * finally has Dagger inject this instance. The fields set during that setup (connectivityManager,
 * context, sharedPreferences) back isOnline, openAppRating and getDeviceUuid, so those helpers
 * must only be called after onCreate has finished.
 */
package com.veldeno.creepypastareader.v2

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.support.multidex.MultiDex

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.utils.NotificationUtil
import com.veldeno.creepypastareader.v2.di.component.DaggerAppComponent
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.util.CPMigration
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.google.android.gms.ads.MobileAds

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.realm.Realm
import io.realm.RealmConfiguration

import java.util.UUID

import javax.inject.Inject

class CreepyPastaApp : Application(), HasActivityInjector {

    /**
     * Returned by activityInjector so activities can be injected from the app graph; it is only
     * filled by the Dagger inject call at the end of setupComponents.
     */
    @Inject
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * In-memory cache for getDeviceUuid; stays null until that method first runs.
     */
    var uniqueID: String? = null
    lateinit var connectivityManager: ConnectivityManager

    lateinit var context: Context

    override fun activityInjector(): AndroidInjector<Activity> = activityDispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()
        setupComponents()
    }

    /**
     * Runs before onCreate, so classes in secondary dex files can already be loaded during
     * setupComponents.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }

    /**
     * Realm.init has to run before setupRealmConfig sets the default configuration, and Dagger
     * injection comes last, so injected fields are not usable by the earlier steps here.
     */
    private fun setupComponents() {
        //Realm
        Realm.init(this)
        setupRealmConfig()

        // Notifications
        NotificationUtil.prepareInstance(this)

        // Mobile Ads
        MobileAds.initialize(this, getString(R.string.admob_app_id))

        // Connectivity
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        context = this

        TempDataUtil.checkCurrentData()

        //Dagger
        DaggerAppComponent.builder()
            .application(this)
            .build().inject(this)
    }

    /**
     * Databases stored with a lower schema version go through CPMigration when opened; if setting
     * the configuration throws, the error is printed and startup continues.
     */
    private fun setupRealmConfig() {
        val realmConfig = RealmConfiguration.Builder()
            .schemaVersion(3)
            .migration(CPMigration())
            .build()
        try {
            Realm.setDefaultConfiguration(realmConfig)
        } catch (realmLocalException: Exception) {
            realmLocalException.printStackTrace()
        }
    }

    fun isOnline(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null active network counts as offline, just like one that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * The market: URI opens the store app, and without a handler the web page is used instead;
     * NEW_TASK is needed because the activity is started from an Application context. The catch
     * for Exception only covers the first launch, not the fallback.
     */
    fun showMoreApps() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:Example+Developer")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/developer?id=Example+Developer")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        } catch (e: Exception) {
        }

    }

    fun openAppRating() {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lists every activity that can handle the market: URI and takes the first whose package
        // is com.android.vending; setting flags here replaces the NEW_TASK flag added above, and
        // the component pins the intent to that activity.
        val activities = context.packageManager.queryIntentActivities(goToMarket, 0)
        var found = false
        for (info in activities) {
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activityInfo = info.activityInfo
                val name =
                    ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                goToMarket.flags =
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
                goToMarket.component = name
                context.startActivity(goToMarket)
                found = true
                break
            }
        }
        // With no matching store activity, the same listing is opened through an https link
        // instead.
        if (!found) {
            val appStoreIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            )
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(appStoreIntent)
        }
    }

    /**
     * Resolves the id in three steps: the cached field, then the stored preference, then a new
     * random UUID that is saved with apply. A fresh install generates the id on the first call,
     * and every later call reads the cached field.
     */
    fun getDeviceUuid(): String {
        if (uniqueID == null) {
            uniqueID = sharedPreferences.getString(Constants.PREF_UUID, null)
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
                sharedPreferences.edit().putString(Constants.PREF_UUID, uniqueID!!).apply()
            }
        }
        return uniqueID!!
    }

    companion object {
        val HIDE_ADS = false
    }
}
