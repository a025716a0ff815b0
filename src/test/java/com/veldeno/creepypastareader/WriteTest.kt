/*
 * Runs the app's writing and comment screens under Robolectric and checks both what they show and
 * what the backend then holds, reading rows back with nightShiftRows and backendlessJson. The
 * writer is reached either as a guest through NewMainActivity, or from PastaStoryInfoActivity's
 * edit action. editFromReader stores the intent the reader started in editIntent, and
 * receiveResult needs that same intent to hand the writer's result back to the reader. So each
 * receiveResult must follow the editFromReader call that opened that writer. WritingTest holds the
 * shared helpers: field filling, the latest dialog's message and table queries.
 */
package com.veldeno.creepypastareader

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.veldeno.creepypastareader.v1.activities.CommentsActivity
import com.veldeno.creepypastareader.v2.model.BackEndlessStoriesServer
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.vicpin.krealmextensions.queryFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder
import java.time.Duration

/** Jobs 9 and 15: writing a story (draft, submit, update, delete) and a story's comments. */
class WriteTest : WritingTest() {

    @Test
    fun draftIsKeptClearedAndSubmittedToTheActiveSeries() {
        var write = openWriterAsGuest()
        write.fill("Night Bus", "Guest", "x".repeat(120))
        // Saving and then pressing back raises the leave question; confirming it finishes the
        // writer.
        write.click(R.id.btnSave)
        write.onBackPressed()
        assertEquals(write.getString(R.string.leaving_submission_question), latestDialogMessage())
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(write.isFinishing)

        // A fresh writer shows the saved title, so the draft outlives the writer that saved it.
        write = Robolectric.buildActivity(WritePastaActivity::class.java).setup().get()
        assertEquals("Night Bus", write.text(R.id.edtTitle))
        write.click(R.id.btnClear)
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("", write.text(R.id.edtBody))
        // Clearing removes the stored CommunityPasta draft from Realm as well as emptying the
        // fields.
        assertNull(CommunityPasta().queryFirst())

        write.fill("Night Bus Home", "Guest", "y".repeat(120))
        write.click(R.id.btnSubmit)
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        // The success dialog shows only once the post returns, so the test polls
        // latestDialogMessage until that dialog is showing.
        waitFor { latestDialogMessage() == write.getString(R.string.submission_success) }
        pressDialog(DialogInterface.BUTTON_POSITIVE)

        // After a successful submit the writer returns RES_REFRESH and no draft is left in Realm.
        assertEquals(WritePastaActivity.RES_REFRESH, shadowOf(write).resultCode)
        assertNull(CommunityPasta().queryFirst())
        // single() fails on zero or several matches, so exactly one row with this title must hold
        // the body as typed.
        assertEquals("y".repeat(120), nightShiftRows("title = 'Night Bus Home'").single().asJsonObject["body"].asString)
    }

    @Test
    fun ownStoryIsUpdatedThenDeletedFromTheReader() {
        Robolectric.buildActivity(NewMainActivity::class.java).setup()
        waitFor { TempDataUtil.seriesList?.isNotEmpty() == true }
        // The saved user has the same email as the story row below; editFromReader then requires
        // the edit action to be visible.
        TempDataUtil.setAndSaveUser(CommunityUser(objectId = "USER-MARA", email = "mara@example.com", name = "Mara Quill"))
        // The row is posted straight to the table, and its generated objectId becomes the story
        // id, so updates and deletes hit this row.
        val row = backendlessJson("POST", "nightshift-app/nightshift-key/data/NightShiftStories",
                """{"title":"Dock Watch","body":"${"z".repeat(120)}","author":"Mara Quill","email":"mara@example.com"}""").asJsonObject
        val story = PastaStory(id = row["objectId"].asString, title = "Dock Watch", body = "z".repeat(120), email = "mara@example.com")
        // Position 4 and the table name go in as extras; the reader is expected to hand the
        // position back unchanged in its own result.
        val reader = Robolectric.buildActivity(PastaStoryInfoActivity::class.java, Intent()
                .putExtra(PastaStoryInfoActivity.BDL_STORY, story)
                .putExtra(PastaStoryInfoActivity.BDL_POSITION, 4)
                .putExtra(PastaStoryInfoActivity.BDL_PASTA_TABLE_NAME, "NightShiftStories")).setup().get()

        var write = editFromReader(reader)
        write.fill("Dock Watch, Revised", "Mara Quill", "w".repeat(130))
        write.click(R.id.btnSaveAndPublish)
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { latestDialogMessage() == write.getString(R.string.submission_success) }
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        // Feeds the writer's result code and intent to the reader as if the edit activity had
        // returned, using editIntent to match the request.
        shadowOf(reader).receiveResult(editIntent, shadowOf(write).resultCode, shadowOf(write).resultIntent)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the reader shows a body after 500 ms
        assertEquals("w".repeat(130), reader.text(R.id.txtBody))
        assertEquals("Dock Watch, Revised", nightShiftRows("objectId = '${story.id}'").single().asJsonObject["title"].asString)
        // After an update the reader reports RES_UPDATE with the same position and the revised
        // story, so its caller can refresh that one item.
        assertEquals(PastaStoryInfoActivity.RES_UPDATE, shadowOf(reader).resultCode)
        assertEquals(4, shadowOf(reader).resultIntent.getIntExtra(PastaStoryInfoActivity.BDL_POSITION, -1))
        assertEquals("Dock Watch, Revised", shadowOf(reader).resultIntent.getParcelableExtra<PastaStory>(PastaStoryInfoActivity.BDL_STORY)!!.title)

        // The second edit replaces editIntent, so the delete result below is matched to this
        // writer.
        write = editFromReader(reader)
        write.click(R.id.btnDelete)
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { latestDialogMessage() == write.getString(R.string.delete_success) }
        pressDialog(DialogInterface.BUTTON_POSITIVE)
        shadowOf(reader).receiveResult(editIntent, shadowOf(write).resultCode, shadowOf(write).resultIntent)

        // A delete result makes the reader finish with RES_DELETE, and the row is gone from the
        // table.
        assertTrue(reader.isFinishing)
        assertEquals(PastaStoryInfoActivity.RES_DELETE, shadowOf(reader).resultCode)
        assertEquals(0, nightShiftRows("objectId = '${story.id}'").size())
    }

    @Test
    fun commentsAreListedNewestFirstAndANewOneIsPosted() {
        // The test expects two stored comments for FP01, the newer one listed first.
        val story = PastaStory(id = "FP01", title = "The Knocking", body = "Knock knock.")
        val reader = Robolectric.buildActivity(PastaStoryInfoActivity::class.java, Intent()
                .putExtra(PastaStoryInfoActivity.BDL_STORY, story)).setup().get()
        reader.click(R.id.actionComment)
        // The comment action starts CommentsActivity, built here from the intent the reader
        // started so it gets the story's extras.
        val comments = Robolectric.buildActivity(CommentsActivity::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        val list = comments.findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("The Knocking", comments.text(R.id.txtCommentsTitle))
        assertEquals(listOf("Knock back and tell us what happens.", "I would have moved out that same night."), commentTexts(comments))

        comments.click(R.id.btnSendComment)
        // Sending with an empty field only shows a toast.
        assertEquals(comments.getString(R.string.comments_write_first), ShadowToast.getTextOfLatestToast())
        comments.findViewById<EditText>(R.id.edtComment).setText("Never answer the door.")
        comments.click(R.id.btnSendComment)
        waitFor { list.adapter!!.itemCount == 3 }

        // The new comment appears at the top, keeping the newest-first order.
        assertEquals("Never answer the door.", commentTexts(comments).first())
        // Three comments for FP01 must now be stored: the two already there and the one just sent.
        val stored = backendlessJson("GET", "${BackEndlessStoriesServer.APP_ID}/${BackEndlessStoriesServer.API_KEY}/data/Comments?where="
                + URLEncoder.encode("pastaId = 'FP01'", "UTF-8")).asJsonArray
        assertEquals(3, stored.size())
        // Removes the comment this test posted, leaving the Comments table as it was before the
        // test.
        stored.map { it.asJsonObject }.filter { it["comment"].asString == "Never answer the door." }
                .forEach { backendless("DELETE", "${BackEndlessStoriesServer.APP_ID}/${BackEndlessStoriesServer.API_KEY}/data/Comments/${it["objectId"].asString}") }
    }

    private fun openWriterAsGuest(): WritePastaActivity {
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        waitFor { TempDataUtil.seriesList?.isNotEmpty() == true }
        // This raises the login choice; the negative button carries on as a guest and the positive
        // one then accepts the rules.
        main.checkLoginThenWrite()
        pressDialog(DialogInterface.BUTTON_NEGATIVE) // write as guest
        pressDialog(DialogInterface.BUTTON_POSITIVE) // agree to the rules
        // The writer is built from the intent NewMainActivity started, so it gets the extras the
        // app passes on.
        return Robolectric.buildActivity(WritePastaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * The intent the last editFromReader call saw the reader start; receiveResult needs it, so it
     * is set before any result is forwarded.
     */
    private lateinit var editIntent: Intent

    private fun editFromReader(reader: PastaStoryInfoActivity): WritePastaActivity {
        // Fails early when the reader does not offer editing for this user and story.
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.actionEdit).visibility)
        reader.click(R.id.actionEdit)
        editIntent = shadowOf(reader).nextStartedActivity
        return Robolectric.buildActivity(WritePastaActivity::class.java, editIntent).setup().get()
    }

    private fun commentTexts(comments: CommentsActivity): List<String> {
        val list = comments.findViewById<RecyclerView>(R.id.rvComments)
        // Measuring and laying out by hand at 1000 by 5000 pixels makes the RecyclerView attach
        // views for its items; childCount counts only attached views, so items below that height
        // would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtCommentBody).text.toString() }
    }
}

/** What WriteTest and WriteRulesTest share: the writer's fields, its dialogs and a look at the stand-in. */
abstract class WritingTest : AppTest() {

    fun Activity.fill(title: String, author: String, body: String) {
        findViewById<EditText>(R.id.edtTitle).setText(title)
        findViewById<EditText>(R.id.edtAuthor).setText(author)
        findViewById<EditText>(R.id.edtBody).setText(body)
    }

    fun Activity.texts(): List<String> = texts(window.decorView)

    /**
     * Returns null when no dialog has been shown or the latest one is dismissed, so polling waits
     * until a new dialog is actually on screen.
     */
    fun latestDialogMessage(): String? =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }
            ?.let { shadowOf(it).message?.toString() }

    /**
     * Parses the reply text as JSON, so an empty or non-JSON reply fails here.
     */
    fun backendlessJson(method: String, path: String, json: String? = null): com.google.gson.JsonElement =
        JsonParser().parse(backendless(method, path, json))

    /**
     * The where clause is URL-encoded into the query string; the reply is a single page, which the
     * server caps at 10 rows by default.
     */
    fun nightShiftRows(where: String): JsonArray =
        backendlessJson("GET", "nightshift-app/nightshift-key/data/NightShiftStories?where=" + URLEncoder.encode(where, "UTF-8")).asJsonArray
}
