/*
 * Checks the paging and parsing rules behind the list screens, using ListScreenTest's helpers to
 * start the main activity, pick a menu list, search, filter by letter and load more. Reddit pages
 * follow the after cursor until none is left, Backendless pages go by offset until one comes back
 * empty, and a letter filter shows only its matches with paging off. The last two tests call the
 * parsing and series-param code directly, without a screen.
 */
package com.veldeno.creepypastareader

import android.view.View
import com.google.gson.Gson
import com.veldeno.creepypastareader.v2.api.response.CreepypastaRedditListResponse
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the lists rest on: paging and load-more, the letter filter, parsing, series params. */
class ListRulesTest : ListScreenTest() {

    @Test
    fun redditPagesFollowAfterForTheListAndForSearch() {
        val activity = start()
        select(activity, R.id.menuReddit)
        assertEquals(20, titles(activity).size)
        assertTrue(list(activity)!!.adapter!!.hasLoadMore)
        loadMore(activity)
        // 20 first, then the last 12: 32 distinct titles and no next page.
        assertEquals(32, titles(activity).toSet().size)
        assertFalse(list(activity)!!.adapter!!.hasLoadMore)

        // Search pages the same way as the plain list.
        search(activity, "the")
        assertEquals(20, titles(activity).size)
        assertTrue(list(activity)!!.adapter!!.hasLoadMore)
        loadMore(activity)
        assertEquals(32, titles(activity).toSet().size)
        assertFalse(list(activity)!!.adapter!!.hasLoadMore)
    }

    @Test
    fun backendlessPagesByOffsetUntilAnEmptyPage() {
        val activity = start()
        activity.findViewById<View>(R.id.txtViewMoreRequested).performClick()
        assertEquals(20, titles(activity).size)
        loadMore(activity)
        // The second page adds 2 for 22 in all, yet paging stays on until a page comes back empty.
        assertEquals(22, titles(activity).toSet().size)
        assertTrue(list(activity)!!.adapter!!.hasLoadMore)
        loadMore(activity)
        // The empty page adds nothing and turns load-more off.
        assertEquals(22, titles(activity).size)
        assertFalse(list(activity)!!.adapter!!.hasLoadMore)
    }

    @Test
    fun letterFilterKeepsItsLetterAndStopsPaging() {
        val activity = start()
        select(activity, R.id.menuAllWikia)
        assertEquals(20, titles(activity).size)
        choose(activity, "B")
        assertEquals(listOf("Bell Tower Girl"), titles(activity))
        // A filtered list does not page.
        assertFalse(list(activity)!!.adapter!!.hasLoadMore)

        // Choosing ALL brings back the full list and its paging.
        choose(activity, "ALL")
        assertTrue(list(activity)!!.adapter!!.hasLoadMore)
        loadMore(activity)
        // One more page brings the total to 23 and ends paging.
        assertEquals(23, titles(activity).toSet().size)
        assertFalse(list(activity)!!.adapter!!.hasLoadMore)
    }

    @Test
    fun redditListingKeepsOnlyPostsWithTitleAndBody() {
        // Only the first child has both a title and a non-blank body; a blank body, a missing
        // title and missing data are each dropped.
        val json = """{"kind":"Listing","data":{"after":"t3_b","children":[
            {"kind":"t3","data":{"id":"a","title":"Kept","selftext":"Body"}},
            {"kind":"t3","data":{"id":"b","title":"Link post","selftext":" "}},
            {"kind":"t3","data":{"id":"c","selftext":"No title"}},
            {"kind":"t3"}]}}"""
        val stories = Gson().fromJson(json, CreepypastaRedditListResponse::class.java).parseToPastaStoryList()
        assertEquals(listOf("Body"), stories.map { it.body })
        // A listing with no data parses to an empty list.
        assertTrue(CreepypastaRedditListResponse("Listing").parseToPastaStoryList().isEmpty())
    }

    @Test
    fun seriesExtraParamRoundTrips() {
        // convertToExtraParam packs app id, key and table so parseExtraParamToCommunity can
        // restore all three.
        val param = CommunitySeries(apiKey = "key", appId = "app", tableName = "Table", seriesName = "S").convertToExtraParam()
        val parsed = CommunitySeries.parseExtraParamToCommunity(param)!!
        assertEquals(listOf("app", "key", "Table"), listOf(parsed.appId, parsed.apiKey, parsed.tableName))
        // A two-part param is ignored: the instance keeps its app id and the static parser returns
        // null.
        val series = CommunitySeries(appId = "old").apply { parseExtraParam("app+key") }
        assertEquals("old", series.appId)
        assertNull(CommunitySeries.parseExtraParamToCommunity("app+key"))
    }
}
