/*
 * Drives the app's story lists end to end through the real main activity, each test starting from
 * the screen a user would start on. ListScreenTest holds the shared steps: start the activity,
 * pick a drawer item, read the list's titles, page, pick a spinner item, search and read a
 * dialog's message. ListsTest chains these steps into user journeys and checks titles, page types,
 * started intents and stored data. The presenter's static caches of stories and offsets are shared
 * across tests, so they are emptied before each one. Most helpers wait until the views they read
 * exist before reading them.
 */
package com.veldeno.creepypastareader

import android.app.AlertDialog
import android.content.DialogInterface
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.ReadPasta
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.PastaStoryListPresenter
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 3 to 7 and 14: the story lists and clear-all-data, each from its start in the app. */
class ListsTest : ListScreenTest() {

    /**
     * Opens the Reddit list from the home screen's featured "more" link, switches type, checks
     * that the drawer's newest item lands on the same list, then searches and opens a story.
     */
    @Test
    fun redditListsByTypeSearchAndOpenTheReader() {
        val activity = start()
        activity.findViewById<View>(R.id.txtViewMoreFeatured).performClick()
        val hot = titles(activity)
        assertEquals("Reddit", activity.title)
        assertEquals(20, hot.size)
        // A change of type must load a different first page, so the two title lists cannot be
        // equal.
        choose(activity, "NEW")
        val newest = titles(activity)
        assertNotEquals(hot, newest)
        // The drawer entry must show the same list that picking NEW did, with the spinner left on
        // NEW.
        select(activity, R.id.menuNewest)
        assertEquals(newest, titles(activity))
        assertEquals("NEW", activity.findViewById<MaterialSpinner>(R.id.spinnerType).text.toString())

        search(activity, "basement")
        assertEquals(2, titles(activity).size)
        assertTrue(titles(activity).all { it.contains("basement") })

        // The tap goes to the row's inner view, and the started intent must carry the tapped story
        // as a parcelable extra.
        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewPasta).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PastaStoryInfoActivity::class.java.name, intent.component!!.className)
        assertEquals(titles(activity)[0], intent.getParcelableExtra<PastaStory>(PastaStoryInfoActivity.BDL_STORY)!!.title)
    }

    @Test
    fun mostRequestedFromHomeAndSearchWithAQuote() {
        val activity = start()
        activity.findViewById<View>(R.id.txtViewMoreRequested).performClick()
        assertEquals(20, titles(activity).size)
        assertEquals("Most requested", activity.title)

        // The apostrophe in the query must still match the one story whose title contains it.
        search(activity, "Grandfather's")
        assertEquals(listOf("Grandfather's Journal"), titles(activity))
    }

    @Test
    fun communitySeriesOpenStoriesSearchAndWrite() {
        val activity = start()
        select(activity, R.id.menuCommunity)
        val series = activity.findViewById<RecyclerView>(R.id.rvCommunitySeries)
        // Both conditions are needed: the adapter can report two items before the first row has
        // been laid out, and the next steps click that row.
        waitFor { series.adapter?.itemCount == 2 && series.findViewHolderForAdapterPosition(0) != null }

        // Writing needs a login, so the button first shows the login-features dialog; after both
        // dialog presses, WritePastaActivity is the next activity started.
        activity.findViewById<View>(R.id.fabWritePasta).performClick()
        assertEquals(activity.getString(R.string.login_features), shownMessage())
        pressDialog(DialogInterface.BUTTON_NEGATIVE)
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(WritePastaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A tapped series opens its story list with the series name as the activity title.
        series.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(20, titles(activity).size)
        assertEquals("Night Shift", activity.title)
        search(activity, "nightowl")
        assertEquals(7, titles(activity).size)
    }

    @Test
    fun savedStoriesShowReadMarksAndSearchOffline() {
        // Two saved stories, of which only the second has a read mark, are stored before the
        // activity starts, so the saved list reads them from the local database.
        PastaStory("s1", "Cellar Door", "body", "Ann", isSaved = true).save()
        PastaStory("s2", "Night Bus", "body", "Bob", isSaved = true).save()
        ReadPasta("s2").save()
        val activity = start()
        select(activity, R.id.menuSaved)
        assertEquals(listOf("Cellar Door", "Night Bus"), titles(activity))
        // The read mark is hidden on the unread row and shown on the read one, in list order.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map {
            rows(activity).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imgRead).visibility
        })

        // The search also matches the author field: "Bob" appears only as the second story's
        // author.
        search(activity, "Bob")
        assertEquals(listOf("Night Bus"), titles(activity))
        search(activity, "Nobody")
        // A search with no match shows a snackbar rather than a list, so the test waits for that
        // snackbar's text.
        waitFor { activity.findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text?.toString() == activity.getString(R.string.no_pastas_found) }
    }

    @Test
    fun wikiCategoriesAndTheAToZList() {
        val activity = start()
        select(activity, R.id.menuCategories)
        val grid = activity.findViewById<RecyclerView>(R.id.rvCategoryList)
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        // The category grid is checked only once its first cell exists, because the click below
        // needs it.
        assertEquals(12, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(12, titles(activity).size)
        assertEquals(PageType.CATEGORY, list(activity)!!.pageType)
        // Within a category, the spinner narrows the list, here from 12 stories to 6.
        choose(activity, "Places")
        assertEquals(6, titles(activity).size)

        select(activity, R.id.menuAllWikia)
        assertEquals("A to Z", activity.title)
        // The A to Z list must already be in case-insensitive title order.
        assertEquals(titles(activity).sortedBy { it.toLowerCase() }, titles(activity))
        choose(activity, "C")
        assertEquals(listOf("Cold Room"), titles(activity))
    }

    @Test
    fun clearAllDataDeletesStoriesAndDraftsAndShowsHome() {
        PastaStory("s1", "Cellar Door", "body", isSaved = true).save()
        CommunityPasta("Draft", "Draft body").save()
        val activity = start()
        select(activity, R.id.menuSaved)
        // The saved list is opened first, so the test can show that clearing data returns the app
        // to home.
        select(activity, R.id.menuClearData)
        assertEquals(activity.getString(R.string.clear_data_instruction), shownMessage())
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.shownFragment() is HomeFragment }

        // Clearing must remove both saved stories and community drafts, not only one of them.
        assertTrue(PastaStory().queryAll().isEmpty() && CommunityPasta().queryAll().isEmpty())
        assertEquals(activity.getString(R.string.data_cleared), ShadowToast.getTextOfLatestToast())
    }
}

/** Opens the app's list screens and reads or works them as a user does. */
abstract class ListScreenTest : AppTest() {

    @Before
    fun emptyListCache() {
        // Both collections are static, so pages loaded in one test would otherwise show up in the
        // next.
        PastaStoryListPresenter.stories.clear()
        PastaStoryListPresenter.offsets.clear()
    }

    /**
     * setup() takes the activity through create, start and resume, so its first fragment is
     * already in place when this returns.
     */
    fun start(): NewMainActivity =
        Robolectric.buildActivity(NewMainActivity::class.java).setup().get()

    fun select(activity: NewMainActivity, menuId: Int) {
        // Calls the activity's own drawer handler with the real menu item rather than tapping the
        // drawer, then waits until the newly shown fragment has a view.
        activity.onNavigationItemSelected(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(menuId))
        waitFor { activity.shownFragment()?.view != null }
    }

    fun list(activity: NewMainActivity) = activity.shownFragment() as? PastaStoryListFragment

    fun rows(activity: NewMainActivity) = activity.findViewById<RecyclerView>(R.id.rvPastaStoryList)

    /** The titles of the list once a page has arrived and the rows are laid out. */
    fun titles(activity: NewMainActivity): List<String> {
        // A list that has an adapter but no laid-out rows still has its page on the way, so the
        // test waits for both.
        waitFor { list(activity)?.adapter != null && rows(activity).childCount > 0 }
        // Reads the titles from the adapter, not from the rows, so items scrolled out of view are
        // counted too; a story with a null title fails the call.
        return list(activity)!!.adapter!!.pastas.map { it.title!! }
    }

    /** Taps the load-more row at the end of the list and waits for the next page or its end. */
    fun loadMore(activity: NewMainActivity) {
        val adapter = list(activity)!!.adapter!!
        val before = adapter.pastas.size
        // The load-more row comes right after the last story, so its position equals the current
        // story count: with 20 stories it is at position 20.
        rows(activity).scrollToPosition(before)
        waitFor { rows(activity).findViewHolderForAdapterPosition(before) != null }
        rows(activity).findViewHolderForAdapterPosition(before)!!.itemView.performClick()
        // The wait ends when the page grows or when the adapter reports there is nothing more to
        // load, so a last page does not hang the test.
        waitFor { adapter.pastas.size > before || !adapter.hasLoadMore }
    }

    /** Picks an item of the list's spinner as the user does, in its drop-down. */
    fun choose(activity: NewMainActivity, item: String) {
        val spinner = activity.findViewById<MaterialSpinner>(R.id.spinnerType)
        val index = spinner.getItems<String>().indexOf(item)
        // The index is adjusted because the drop-down leaves out the selected item: with item 0
        // selected, the item at index 2 is row 1; with item 2 selected, item 1 stays at row 1.
        spinner.listView.performItemClick(null, if (index > spinner.selectedIndex) index - 1 else index, 0)
    }

    fun search(activity: NewMainActivity, query: String) {
        activity.findViewById<View>(R.id.fabSearchPasta).performClick()
        // The search dialog is the latest alert dialog once the button has been clicked, and its
        // edit text holds the query.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<EditText>(R.id.edtSearch).setText(query)
        pressDialog(AlertDialog.BUTTON_POSITIVE)
    }


    /**
     * Gives the message of whichever alert dialog was shown last, so it must be called right after
     * the action that opens the dialog.
     */
    fun shownMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

}
