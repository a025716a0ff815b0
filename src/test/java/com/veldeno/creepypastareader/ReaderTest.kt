/*
 * Opens the story reader with the same extras the lists send and works it as a user would. The
 * open helper waits, in 300 ms clock steps, until the body text is filled, because the body
 * arrives asynchronously. Tests cover the wiki body and its marks, the saved copy, reading
 * settings, scroll position, in-body links, sharing and author-only actions. State carries over
 * between screens through the local database, and the tests check it both on screen and by
 * querying it. A small frame helper does the scroll work that drawing would normally trigger.
 */
package com.veldeno.creepypastareader

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.facebook.FacebookActivity
import com.veldeno.creepypastareader.v1.activities.CommentsActivity
import com.veldeno.creepypastareader.v1.fragments.SettingsDialogFragment
import com.veldeno.creepypastareader.v2.model.ReadPasta
import com.veldeno.creepypastareader.v2.model.ScrollPasta
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity
import com.veldeno.creepypastareader.v2.util.TempDataUtil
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.net.ServerSocket

/** Job 8: the reader, opened with the extras the lists send. */
class ReaderTest : AppTest() {

    /**
     * Carries no body, so the reader must fetch it, or use a saved copy when one exists; quality
     * 40 is shown as "Rate: 4".
     */
    private val wikiStory = PastaStory(id = "1001", title = "Antlered Watcher", url = "/wiki/Antlered_Watcher", quality = 40)
    /**
     * The body holds two links in order: a Reddit post link first and a link to another site
     * second.
     */
    private val redditStory = PastaStory(id = "8x04q", title = "Update: I opened the basement door", author = "mothlight",
            body = "For context, read my first post: https://www.reddit.com/r/nosleep/comments/8x03q/there_s_a_door_in_my_basement_that_wasn_t_there_ye/ " +
                    "Or the map at https://maps.example.org/basement then stop.",
            permalink = "/r/nosleep/comments/8x04q/update_i_opened_the_basement_door/")
    private val communityStory = PastaStory(id = "NS01", title = "Gas Station, 3 A.M.", author = "Mara Quill", email = "mara@example.com",
            body = "A customer bought the same pack of gum every night at 3:07 for a month.", isApproved = true)

    private fun open(story: PastaStory): ActivityController<PastaStoryInfoActivity> {
        val controller = Robolectric.buildActivity(PastaStoryInfoActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), PastaStoryInfoActivity::class.java)
                        .putExtra(PastaStoryInfoActivity.BDL_STORY, story)
                        .putExtra(PastaStoryInfoActivity.BDL_DEFAULT_IMG_ID, R.drawable.book_3)
                        .putExtra(PastaStoryInfoActivity.BDL_POSITION, 0)).setup()
        // Any test that reads the body right after opening relies on this wait.
        waitFor(clockStepMillis = 300) { controller.get().text(R.id.txtBody).isNotEmpty() }
        return controller
    }



    @Test
    fun wikiBodyReadTimeMarkReadAndSaveShowInTheSavedList() {
        val reader = open(wikiStory).get()

        assertTrue(reader.text(R.id.txtBody).startsWith("Antlered Watcher\n"))
        assertTrue(reader.text(R.id.txtBody).contains("Signs\n\r\r\n\r\r- Birdsong stops all at once\n\r\r- Tracks"))
        assertTrue(reader.text(R.id.txtAdditionalInfo).matches(Regex("Read time: \\d+ second\\(s\\) \\| Rate: 4")))

        // Marking the story read and saving it must both be reflected at once in the action labels
        // and in a "saved" message on screen.
        reader.click(R.id.actionRead)
        reader.click(R.id.actionSave)
        assertEquals(reader.getString(R.string.mark_as_unread), reader.text(R.id.txtRead))
        assertEquals(reader.getString(R.string.saved), reader.text(R.id.txtSave))
        waitFor(clockStepMillis = 300) { texts(reader.window.decorView).contains("Pasta has been saved") }

        // A fresh main activity reads the saved story from the database, and the read mark shows
        // in the saved list.
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        main.onNavigationItemSelected(main.findViewById<android.support.design.widget.NavigationView>(R.id.nav_view).menu.findItem(R.id.menuSaved))
        waitFor(clockStepMillis = 300) { main.findViewById<RecyclerView>(R.id.rvPastaStoryList)?.findViewHolderForAdapterPosition(0) != null }
        val item = main.findViewById<RecyclerView>(R.id.rvPastaStoryList).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Antlered Watcher", item.findViewById<TextView>(R.id.txtPastaTitle).text.toString())
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.imgRead).visibility)

        // Pressing both actions again undoes them: the read mark and the saved story are both gone
        // from the database.
        reader.click(R.id.actionRead)
        reader.click(R.id.actionSave)
        assertEquals(reader.getString(R.string.mark_as_read), reader.text(R.id.txtRead))
        assertTrue(ReadPasta().queryAll().isEmpty() && PastaStory().queryAll().isEmpty())
    }

    @Test
    fun savedCopyIsShownForAListItemWithoutBody() {
        // The saved copy shares its id with the list item, so its body is shown in place of a
        // fetched one.
        PastaStory(id = "1001", title = "Antlered Watcher", body = "The copy saved on this device.", isSaved = true).save()

        val reader = open(wikiStory).get()

        assertEquals("The copy saved on this device.", reader.text(R.id.txtBody))
        // Six words make 6/250*60 = 1.44 seconds, shown as 1 second.
        assertEquals("Read time: 1 second(s) | Rate: 4", reader.text(R.id.txtAdditionalInfo))
        assertEquals(reader.getString(R.string.saved), reader.text(R.id.txtSave))
    }

    @Test
    fun settingsChangeFontAndColoursAtOnceAndKeepThem() {
        val reader = open(redditStory).get()
        reader.click(R.id.actionSettings)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = reader.supportFragmentManager.findFragmentByTag("settings") as SettingsDialogFragment

        // Setting the bar alone has to take effect with no confirm step, which the size check
        // below shows.
        dialog.view!!.findViewById<SeekBar>(R.id.sbFontSize).progress = 8
        dialog.view!!.findViewById<RadioButton>(R.id.rbThemeLight).performClick()

        val body = reader.findViewById<TextView>(R.id.txtBody)
        // Progress 8 gives a 22 sp body, which is why the expected size in pixels is 22 times the
        // scaled density.
        assertEquals(22f * reader.resources.displayMetrics.scaledDensity, body.textSize)
        assertEquals(android.graphics.Color.BLACK, body.currentTextColor)
        // A new reader must open with the same size and colour, so the settings are stored and not
        // only applied to the view.
        val again = open(redditStory).get()
        assertEquals(22f * reader.resources.displayMetrics.scaledDensity, again.findViewById<TextView>(R.id.txtBody).textSize)
        assertEquals(android.graphics.Color.BLACK, again.findViewById<TextView>(R.id.txtBody).currentTextColor)
    }

    @Test
    fun scrollPastTheThresholdIsSavedOnLeavingAndRestored() {
        // The body is long enough to scroll past 1500, and its id is the one the rules test uses
        // for the position threshold.
        val long = PastaStory(id = "8x10q", title = "There is an extra stair in my house at night", body = "One more stair.\n".repeat(400))
        val reader = open(long).get()
        val scroll = reader.findViewById<NestedScrollView>(R.id.mainScrollView)
        // Scrolling past the threshold must show the back-to-top button; frame() runs the scroll
        // listeners that decide this.
        scroll.scrollTo(0, 1500)
        waitFor(clockStepMillis = 300) { frame(scroll); reader.findViewById<View>(R.id.imgBackTop).visibility == View.VISIBLE }

        // Leaving after scrolling first shows a dialog explaining the saved position; the position
        // is stored only once it is confirmed and the reader finishes.
        reader.onBackPressed()
        val explain = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(explain.isShowing)
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reader.isFinishing)
        // 1500 is above the 1000 threshold, so it is kept.
        assertEquals(1500, ScrollPasta().queryFirst()!!.positionY)

        val again = open(long).get()
        val restored = again.findViewById<NestedScrollView>(R.id.mainScrollView)
        waitFor(clockStepMillis = 300) { frame(restored); restored.scrollY == 1500 }
        again.click(R.id.imgBackTop)
        waitFor(clockStepMillis = 300) { frame(restored); restored.scrollY == 0 }
    }

    @Test
    fun redditLinkLoadsInPlaceOtherLinkOpensTheBrowser() {
        // The ad counter is reset first, so the later check can show that opening an outside link
        // does not change it.
        PastaStoryInfoActivity.ctrAds = 0
        val reader = open(redditStory).get()
        val links = (reader.findViewById<TextView>(R.id.txtBody).text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }

        // The second link leaves the app as an intent carrying its address.
        links[1].onClick(reader.findViewById(R.id.txtBody))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("https://maps.example.org/basement"), shadowOf(reader).nextStartedActivity.data)
        assertEquals(0, PastaStoryInfoActivity.ctrAds)

        // The Reddit link replaces title, body and author inside the same reader instead of
        // starting an activity.
        links[0].onClick(reader.findViewById(R.id.txtBody))
        waitFor(clockStepMillis = 300) { reader.text(R.id.txtTitle) == "There's a door in my basement that wasn't there yesterday" }
        waitFor(clockStepMillis = 300) { reader.text(R.id.txtBody).startsWith("It is old oak") }
        assertEquals("oakdoor", reader.text(R.id.txtAuthor))
    }

    @Test
    fun shareToTwitterAndFacebook() {
        // Anything the Facebook SDK sends over https goes to a closed port on this machine.
        System.setProperty("https.proxyHost", "127.0.0.1")
        // Opening and closing a server socket on port 0 gives a free local port with nothing
        // listening on it, so proxied https connections are refused.
        System.setProperty("https.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val reader = open(redditStory).get()

        reader.click(R.id.actionShare)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.imgTwitter)!!.performClick()
        val tweet = shadowOf(reader).nextStartedActivity.data!!
        assertEquals("twitter.com", tweet.host)
        assertEquals("Read Update: I opened the basement door via @examplehandle", tweet.getQueryParameter("text"))
        // The shared link is the url.reddit property followed by the story's permalink without its
        // leading slash.
        assertEquals(System.getProperty("url.reddit") + "r/nosleep/comments/8x04q/update_i_opened_the_basement_door/", tweet.getQueryParameter("url"))

        reader.click(R.id.actionShare)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.imgFacebook)!!.performClick()
        val facebook = shadowOf(reader).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, facebook.component!!.className)
        val args = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!
        // Facebook must get the same link as the tweet, inside the share dialog's parameters
        // bundle.
        assertEquals(tweet.getQueryParameter("url"), args.getBundle("params")!!.getString("link"))
    }

    @Test
    fun commentsAuthorProfileAndEditOnlyForTheAuthor() {
        TempDataUtil.setAndSaveUser(CommunityUser(objectId = "U2", email = "reader@example.com", name = "Test Reader"))
        val reader = open(communityStory).get()
        // The signed-in user is not the story's author, so the edit action is hidden.
        assertEquals(View.GONE, reader.findViewById<View>(R.id.actionEdit).visibility)

        reader.click(R.id.actionComment)
        val comments = shadowOf(reader).nextStartedActivity
        assertEquals(CommentsActivity::class.java.name, comments.component!!.className)
        assertEquals("NS01", comments.getStringExtra(CommentsActivity.BDL_ID))
        assertEquals("Gas Station, 3 A.M.", comments.getStringExtra(CommentsActivity.BDL_TITLE))

        reader.click(R.id.txtAuthor)
        val profile = shadowOf(reader).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("mara@example.com", profile.getStringExtra(ProfileActivity.BDL_EMAIL))

        // Signing in as the author, matched here by email, shows the edit action, and tapping
        // one's own name opens no profile.
        TempDataUtil.setAndSaveUser(CommunityUser(objectId = "U1", email = "mara@example.com", name = "Mara Quill"))
        val own = open(communityStory).get()
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.actionEdit).visibility)
        own.click(R.id.txtAuthor)
        assertNull(shadowOf(own).nextStartedActivity)
    }

    /** What drawing a frame does for a scroll view here, where no frame is drawn: runs its scroller and tells the scroll listeners. */
    private fun frame(scroll: NestedScrollView) {
        // Runs the scroller and then tells the view tree's scroll listeners, as a drawn frame
        // would; the listener method is not public, so it is called by reflection.
        scroll.computeScroll()
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
    }
}
