/*
 * Calls the reader's helpers directly, without opening any screen, to pin down the rules they
 * apply. A presenter is built with no view and with HTTP clients that answer every call with null,
 * so only local logic runs. Private methods are reached by reflection. The tests cover how
 * sections join into a body, read-time wording, the scroll-position threshold and parsing Reddit
 * ids.
 */
package com.veldeno.creepypastareader

import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.extension.parseRedditId
import com.veldeno.creepypastareader.v2.model.pasta.PastaSection
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.pasta.SectionContent
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.PastaStoryInfoPresenter
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import java.lang.reflect.Proxy

/** The rules the reader rests on: the wiki body, the read time, the saved-position threshold, Reddit ids. */
class ReaderRulesTest : AppTest() {

    /**
     * Builds a dynamic proxy of the interface whose every method returns null, enough to fill a
     * constructor argument that these tests never use.
     */
    private inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The story id gives the presenter a story to store saved positions against.
     */
    private val presenter = PastaStoryInfoPresenter(null, unused<CreepypastaWikiHttp>(), unused<CreepypastaRedditHttp>(), CompositeDisposable())
            .apply { pastaStory = PastaStory(id = "8x10q") }

    @Test
    fun sectionsJoinDroppingEmptySectionsAndLists() {
        val s = "\n\r\r"
        val sections = listOf(
                PastaSection("Empty", emptyList()),
                PastaSection(null, listOf(
                        SectionContent("paragraph", "x"),
                        SectionContent("list", elements = emptyList()),
                        SectionContent("list", elements = listOf(SectionContent(text = "a"), SectionContent())),
                        SectionContent("paragraph"))))
        val parse = PastaStoryInfoPresenter::class.java.getDeclaredMethod("parseSectionsToBody", List::class.java)
                .apply { isAccessible = true }

        // "x" and "- a" are the only texts in the result: the section with no contents, the empty
        // list, the list entry without text and the paragraph without text add separators at most,
        // never a dash or any words.
        assertEquals(s + s + "x" + s + s + "- a" + s + s + s + s + s, parse.invoke(presenter, sections))
    }

    @Test
    fun readTimeInSecondsUnderAMinuteElseMinutes() {
        val reader = Robolectric.buildActivity(PastaStoryInfoActivity::class.java).get()
        val readTime = PastaStoryInfoActivity::class.java.getDeclaredMethod("calculateReadTime", String::class.java).apply { isAccessible = true }
        fun of(words: Int?): Any? = readTime.invoke(reader, words?.let { List(it) { "word" }.joinToString(" ") })

        // The expected values fit 250 words a minute: 100 words make 100/250*60 = 24 seconds, 250
        // words make 1 minute and 1000 make 4; a null body gives no read time.
        assertEquals("24 second(s)", of(100))
        assertEquals("1 minute(s)", of(250))
        assertEquals("4 minute(s)", of(1000))
        assertNull(of(null))
    }

    @Test
    fun onlyPositionsPastTheThresholdAreKept() {
        // A position is kept only if it is strictly above 1000: 1001 is stored, while 1000 leaves
        // the saved position at 0.
        presenter.savePosition(1001)
        assertEquals(1001, presenter.getSavedPosition())

        presenter.savePosition(1000)
        assertEquals(0, presenter.getSavedPosition())
    }

    @Test
    fun redditIdFromPostLinkAndShortLink() {
        assertEquals("t3_8x03q", "https://www.reddit.com/r/nosleep/comments/8x03q/there_s_a_door/".parseRedditId())
        // A trailing ")" after a short link is dropped, and both link forms give the id with the
        // "t3_" prefix.
        assertEquals("t3_8x03q", "https://redd.it/8x03q)".parseRedditId())
        assertEquals("t3_8x03q", "https://redd.it/8x03q".parseRedditId())
    }
}
