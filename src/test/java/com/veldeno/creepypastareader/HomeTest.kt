/*
 * Opens the main activity against the local servers and checks that Home fills its four lists and
 * the pasta-of-the-day title. A second test points every server URL at a closed port and checks
 * the no-data text and the retry snackbar. The URLs come from system properties, which that test
 * swaps and then restores.
 */
package com.veldeno.creepypastareader

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.net.ServerSocket

/** Job 2: Home's sections from the stand-ins, and the no-data state when no server answers. */
class HomeTest : AppTest() {

    @Test
    fun homeShowsItsSectionsAndPastaOfTheDay() {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // The title starts with this text only once the data has arrived, so it marks the end of
        // loading.
        waitFor { activity.findViewById<TextView>(R.id.txtMainNewestTitle)?.text?.startsWith("Pasta of the day") == true }

        for (list in listOf(R.id.rvFeatured, R.id.rvRequested, R.id.rvCommunity, R.id.rvNewest)) {
            assertTrue(activity.findViewById<RecyclerView>(list).adapter!!.itemCount > 1)
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtNoDataAvailable).visibility)
    }

    @Test
    fun noServerShowsNoDataTextAndRetrySnackbar() {
        // Opens and closes a socket to get a port nothing listens on, so every request is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val saved = urls.map { System.getProperty(it) }
        urls.forEach { System.setProperty(it, "http://127.0.0.1:$closedPort/") }
        try {
            val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
            val retry = activity.getString(R.string.internet_not_available)
            waitFor { texts(activity.window.decorView).contains(retry) }

            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtNoDataAvailable).visibility)
            assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.reload)))
        } finally {
            // Restores the URLs even when an assertion fails, since system properties outlive the
            // test.
            urls.zip(saved).forEach { (key, value) -> System.setProperty(key, value) }
        }
    }

    /**
     * The three system properties holding the server base URLs.
     */
    private val urls = listOf("url.backendless", "url.reddit", "url.wiki")

}
