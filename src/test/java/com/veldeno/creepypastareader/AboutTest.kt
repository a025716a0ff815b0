/*
 * Drives the About screen inside the main activity under Robolectric and checks which intent or
 * dialog each of its buttons produces. openAbout builds the activity, selects the info menu item
 * and drains the main looper so the fragment transaction is applied. tap clicks a view, drains the
 * looper again and takes the next started activity from the application's shadow. The second test
 * makes a market intent resolvable before opening the screen, so the rate button takes its store
 * branch.
 */
package com.veldeno.creepypastareader

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.support.design.widget.NavigationView
import android.view.View
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.fragment.InfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Job 13: About, from the drawer. */
class AboutTest : AppTest() {

    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openAbout(): NewMainActivity {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        activity.onNavigationItemSelected(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menuInfo))
        // Fragment transactions are posted to the main looper; without idling here, shownFragment
        // would not yet see InfoFragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shownFragment() is InfoFragment)
        return activity
    }

    private fun NewMainActivity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each tap sees only what its own
        // click started, and null when the click started nothing.
        return shadowOf(app).nextStartedActivity
    }


    @Test
    fun followRateMoreAppsAndTheDialogs() {
        val about = openAbout()

        assertEquals(Uri.parse("https://twitter.com/example_account"), about.tap(R.id.btnFollow)!!.data)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"), about.tap(R.id.btnRate)!!.data)
        assertEquals(Uri.parse("market://search?q=pub:Example+Developer"), about.tap(R.id.btnMoreApps)!!.data)

        about.tap(R.id.btnCredits)
        val credits = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(texts(credits.window!!.decorView).containsAll(listOf(about.getString(R.string.credits), about.getString(R.string.credits_text))))
        // Closes the credits dialog before the FAQ button opens its own.
        credits.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        about.tap(R.id.btnFaqs)
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).containsAll(listOf(about.getString(R.string.faqs), about.getString(R.string.faqs_text))))
    }

    @Test
    fun rateOpensThePlayStoreWhereItIsInstalled() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        // Registers the store activity as a match for the market intent, so the package manager
        // resolves it.
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.android.vending"
                name = "com.android.vending.StoreActivity"
                applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
            }
        })

        val rate = openAbout().tap(R.id.btnRate)!!

        assertEquals(market.data, rate.data)
        // The component shows the intent was aimed at the resolved store activity rather than left
        // implicit.
        assertEquals(ComponentName("com.android.vending", "com.android.vending.StoreActivity"), rate.component)
    }
}
