/*
 * Starts the main activity from scratch in three setups: online, offline, and with data stored in
 * the older v1 form. Online, it must land on home with the drawer ready; offline, it must land on
 * the saved list with a toast. With v1 data present, setup alone must move stories and the written
 * draft into the v2 stores and remove the old copies. Each test prepares its state before the
 * activity is built, because the start reads that state.
 */
package com.veldeno.creepypastareader

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v4.view.GravityCompat
import com.google.gson.Gson
import com.veldeno.creepypastareader.v1.models.Pasta
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 1: the start, online and offline, and the move of v1 data on attach. */
class StartTest : AppTest() {

    /**
     * A getter, so each use returns the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun onlineStartShowsHomeAndTheDrawer() {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // Home is shown asynchronously, so the checks wait for it.
        waitFor { activity.shownFragment() is HomeFragment }

        assertEquals(app.getString(R.string.home), activity.title)
        val nav = activity.findViewById<NavigationView>(R.id.nav_view)
        assertEquals(1, nav.headerCount)
        // The menu's checked item is asserted only after the main looper has run 600 ms of posted
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(nav.menu.findItem(R.id.menuHome).isChecked)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun offlineStartShowsSavedListAndOfflineMessage() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the start takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        waitFor { activity.shownFragment() is PastaStoryListFragment }

        assertEquals(PageType.SAVED, (activity.shownFragment() as PastaStoryListFragment).pageType)
        // The offline start picks the saved page type and shows the offline toast.
        assertEquals(app.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun attachMovesV1PastasAndTheWrittenDraft() {
        // A v1 story is saved in the database and a v1 draft is written as JSON into preferences,
        // both before the activity starts.
        Pasta("old1", "Old story", "Old body", "Ann", "link", "device", true).save()
        app.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(Constants.PREF_WRITTEN_PASTA, Gson().toJson(Pasta(title = "Draft", body = "Draft body", author = "Me")))
            .commit()

        Robolectric.buildActivity(NewMainActivity::class.java).setup()

        // The moved story keeps its id and title and comes out both saved and approved.
        val moved = PastaStory().queryFirst { equalTo("id", "old1") }!!
        assertEquals("Old story", moved.title)
        assertTrue(moved.isSaved && moved.isApproved)
        // After the move, no v1 stories are left, the draft is a community draft, and the draft
        // preference is removed.
        assertTrue(Pasta().queryAll().isEmpty())
        assertEquals("Draft", CommunityPasta().queryFirst()?.title)
        assertNull(app.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)
            .getString(Constants.PREF_WRITTEN_PASTA, null))
    }
}
