/*
 * Runs the account flows end to end against the local Backendless server: logging in from the
 * drawer, registering with an avatar, editing profile and password, logging out, and viewing one's
 * own or another user's profile. Each screen is built with Robolectric, and the intent one screen
 * starts or the result it returns is handed on by hand through the shadows, since Robolectric only
 * records started activities. Server replies come on other threads, so every check after a request
 * goes through waitFor. AccountScreens, at the end, supplies the screen helpers and seeds or reads
 * the server directly over HTTP.
 */
package com.veldeno.creepypastareader

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.activity.ProfileActivity
import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity
import com.veldeno.creepypastareader.v2.ui.adapter.PastaStoryAdapter
import com.veldeno.creepypastareader.v2.ui.adapter.SeriesWithPastaAdapter
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.vicpin.krealmextensions.queryFirst
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_profile.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URLEncoder

/** Jobs 10 to 12: login, register and edit profile, and the profile, against the Backendless stand-in. */
class AccountTest : AccountScreens() {

    @Test
    fun loginFromTheDrawerStoresTheUserAndShowsItInTheHeader() {
        // Kept as the controller, not the activity, so it can be paused and resumed later.
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        val nav = main.get().findViewById<NavigationView>(R.id.nav_view)
        main.get().onNavigationItemSelected(nav.menu.findItem(R.id.menuProfile))
        // With no stored user the profile item starts login for a result; its intent is used to
        // build the LoginActivity.
        val request = shadowOf(main.get()).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, request.intent).setup().get()

        // Empty fields and an email without an at sign fail on the screen at once; the wrong
        // password fails only after the server replies, with the server's message.
        login.logIn("", "")
        assertTrue(login.shows(login.getString(R.string.enter_credentials)))
        login.logIn("reader", "reader123")
        assertTrue(login.shows(login.getString(R.string.enter_correct_email)))
        login.logIn("reader@example.com", "wrong")
        waitFor { login.shows("Invalid login or password.") }
        assertNull(TempDataUtil.user)

        // Forgot-password asks for the email in a dialog's input field.
        login.click(R.id.btnForgot)
        dialogInput().setText("reader@example.com")
        pressDialog()
        waitFor { login.shows(login.getString(R.string.email_request_successful)) }

        // A good login finishes the activity with RESULT_LOGIN and writes the user to Realm.
        login.logIn("reader@example.com", "reader123")
        waitFor { login.isFinishing }
        assertEquals("Test Reader", CommunityUser().queryFirst()?.name)
        assertEquals(LoginActivity.RESULT_LOGIN, shadowOf(login).resultCode)
        // Hands the login result to the main activity, then pauses and resumes it before the
        // drawer header is checked.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(login).resultCode, null)
        main.pause().resume()
        val header = nav.getHeaderView(0)
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals("Test Reader", header.findViewById<TextView>(R.id.txtName).text)
        val avatar = header.findViewById<CircleImageView>(R.id.imgAvatar)
        val initial = avatar.drawable
        // The avatar loads asynchronously; advancing the clock 20 ms per step lets delayed loader
        // work run until the drawable is replaced.
        waitFor(clockStepMillis = 20) { avatar.drawable !== initial }
        // Picasso fits the decoded avatar to the header's size; the fitted bitmap remembers its source.
        val shown = shadowOf((avatar.drawable as BitmapDrawable).bitmap)
        // The header's avatar comes from the avatar_2 drawable for this user.
        assertEquals(R.drawable.avatar_2, shadowOf(shown.createdFromBitmap).createdFromResId)
    }

    @Test
    fun registerWithAnAvatarThenEditChangePasswordAndLogOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.btnRegister)
        // The intent login started for register is used to build RegisterActivity.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        register.click(R.id.viewAvatar)
        // The avatar picker dialog's content view is a grid of avatars.
        val grid = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as RecyclerView
        // Position 4 exists only after layout passes run on the looper.
        waitFor { grid.findViewHolderForAdapterPosition(4) != null }
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // Selecting moves the dark border to the tapped avatar and returns the first one to white.
        waitFor { grid.avatarBorder(4) == Color.DKGRAY && grid.avatarBorder(0) == Color.WHITE }

        register.fill("New Writer", "new.writer@example.com", "first1", "Hello")
        register.click(R.id.btnRegister)
        // Registration ends in a dialog asking to confirm the email; pressing it closes the
        // screen.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == register.getString(R.string.email_confirm) }
        pressDialog()
        assertTrue(register.isFinishing)
        val user = serverLogin("new.writer@example.com", "first1")!!
        // Position 4 in the grid is stored as avatar E, read back by logging in directly on the
        // server.
        assertEquals("E", user.avatar)

        // Stores the same user whose email the profile is opened for, so it shows the edit
        // controls.
        TempDataUtil.setAndSaveUser(user)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, profileIntent(user.email!!)).setup().get()
        profile.btnEditProfile.performClick()
        val edit = shadowOf(profile).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(RegisterActivity::class.java, edit.intent).setup().get()
        // In edit mode the password field is hidden; the password changes only through its own
        // dialog.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.edtPassword).visibility)
        editor.click(R.id.btnChangePassword)
        assertTrue(dialogInput().transformationMethod is PasswordTransformationMethod)
        // A three-character password is refused on the screen, as the four-character one is at
        // registration.
        dialogInput().setText("abc")
        pressDialog()
        assertTrue(editor.shows(editor.getString(R.string.password_err)))
        editor.click(R.id.btnChangePassword)
        dialogInput().setText("second2")
        pressDialog()
        // The new password counts as saved once the server accepts a login with it.
        waitFor { serverLogin("new.writer@example.com", "second2") != null }

        // null email and password leave those hidden fields untouched.
        editor.fill("Renamed Writer", null, null, "New bio")
        editor.click(R.id.btnRegister)
        waitFor { TempDataUtil.user?.name == "Renamed Writer" }
        assertEquals("New bio", serverLogin("new.writer@example.com", "second2")?.bio)
        // The editor's result, handed to the profile, refreshes the shown name.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).resultCode, null)
        assertEquals("Renamed Writer", profile.txtName.text)

        // Logout clears the user in memory and in Realm; handing that result to the profile closes
        // it.
        editor.click(R.id.btnLogout)
        waitFor { editor.isFinishing }
        assertNull(TempDataUtil.user)
        assertNull(CommunityUser().queryFirst())
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).resultCode, null)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun ownProfileListsPagesBindsAndAppliesTheReaderResult() {
        // Registers the owner account directly on the server.
        serverPost("YOUR_BACKENDLESS_CONFIG_APP_ID/YOUR_BACKENDLESS_CONFIG_API_KEY/users/register",
            """{"email":"owner@example.com","password":"owner1","name":"Owner"}""")
        // 21 unapproved letters under the owner's email: one more than a page of 20, so a second
        // page has something to load.
        for (i in 1..21) {
            serverPost("lake-app/lake-key/data/LakeLetters",
                """{"title":"Owner $i","body":"b","author":"Owner","email":"owner@example.com","isApproved":false}""")
        }
        // One story tied only to this device id and carrying no email, which gives the profile
        // something to bind.
        serverPost("nightshift-app/nightshift-key/data/NightShiftStories",
            """{"title":"Unbound","body":"b","author":"Owner","deviceId":"device-account","isApproved":false}""")
        // Sets the device id the app reads, matching that story.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREF_NAME, 0).edit()
            .putString(Constants.PREF_UUID, "device-account").commit()
        TempDataUtil.setAndSaveUser(serverLogin("owner@example.com", "owner1"))

        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menuProfile))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Only the letters series has stories with the owner's email, so one series row shows
        // while the unbound story makes the bind button visible.
        waitFor { profile.btnBind.visibility == View.VISIBLE && profile.series().size == 1 }
        assertEquals("Owner", profile.txtName.text)
        val lake = profile.rows()[0]
        // 20 stories plus the load-more row.
        assertEquals(21, lake.adapter!!.itemCount)
        lake.scrollToPosition(20)
        waitFor(clockStepMillis = 20) { lake.findViewHolderForAdapterPosition(20) != null }
        lake.findViewHolderForAdapterPosition(20)!!.itemView.performClick()
        // The second page adds one story and the load-more row stays, as Backendless paging stops
        // only at an empty page: 21 stories plus that row give 22.
        waitFor { profile.rows()[0].adapter!!.itemCount == 22 }

        // Binding, once confirmed, writes the owner's email onto this device's stories and hides
        // the button.
        profile.btnBind.performClick()
        pressDialog()
        waitFor { profile.btnBind.visibility == View.GONE }
        assertEquals("owner@example.com", serverGet("nightshift-app/nightshift-key/data/NightShiftStories", "deviceId = 'device-account'")
            .get(0).asJsonObject.get("email").asString)

        profile.rows()[0].scrollToPosition(0)
        waitFor(clockStepMillis = 20) { profile.rows()[0].findViewHolderForAdapterPosition(0) != null }
        // Opens the first story from its inner view, which starts the reader for a result with
        // REQ_READ.
        profile.rows()[0].findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewPasta).performClick()
        val read = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ProfileActivity.REQ_READ, read.requestCode)
        val story = read.intent.getParcelableExtra<PastaStory>(PastaStoryInfoActivity.BDL_STORY)!!
        story.title = "Edited title"
        // RES_UPDATE with a position and the edited story replaces that row's story in place.
        shadowOf(profile).receiveResult(read.intent, PastaStoryInfoActivity.RES_UPDATE, readerResult(0, story))
        waitFor { (profile.rows()[0].adapter as PastaStoryAdapter).pastas[0].title == "Edited title" }
        // RES_DELETE removes it, taking the row count from 22 back to 21.
        shadowOf(profile).receiveResult(read.intent, PastaStoryInfoActivity.RES_DELETE, readerResult(0, story))
        waitFor { profile.rows()[0].adapter!!.itemCount == 21 }

        profile.btnEditProfile.performClick()
        // Edit profile and the write button start RegisterActivity and WritePastaActivity.
        assertEquals(RegisterActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        profile.fabWritePasta.performClick()
        assertEquals(WritePastaActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherUsersProfileShowsOnlyApprovedStories() {
        // Opened for another email, with no stored user matching it.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, profileIntent("mara@example.com")).setup().get()
        waitFor { profile.series().size == 2 }

        // Maps each series name to its story titles, so both grouping and order are checked at
        // once.
        val titles = profile.series().associate { it.communitySeries?.seriesName to it.pastas!!.map { p -> p.title } }
        assertEquals(mapOf(
            "Night Shift" to listOf("Train Yard", "Hotel Front Desk", "Toll Booth", "Gas Station, 3 A.M."),
            "Letters from the Lake" to listOf("Second Letter", "First Letter")), titles)
        assertEquals("Mara Quill", profile.txtName.text)
        // Neither edit nor bind is offered on another user's profile.
        assertEquals(View.GONE, profile.btnEditProfile.visibility)
        assertEquals(View.GONE, profile.btnBind.visibility)
    }

    private fun profileIntent(email: String) =
        Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java).putExtra(ProfileActivity.BDL_EMAIL, email)

    /**
     * The extras the reader returns: which row, and the story as it now stands.
     */
    private fun readerResult(position: Int, story: PastaStory) = Intent()
        .putExtra(PastaStoryInfoActivity.BDL_POSITION, position)
        .putExtra(PastaStoryInfoActivity.BDL_STORY, story)

    private fun LoginActivity.logIn(email: String, password: String) {
        type(R.id.edtEmail, email)
        type(R.id.edtPassword, password)
        click(R.id.btnLogin)
    }

    /**
     * A null email or password skips that field, for the edit screen where both are hidden.
     */
    private fun RegisterActivity.fill(name: String, email: String?, password: String?, bio: String) {
        type(R.id.edtName, name)
        email?.let { type(R.id.edtEmail, it) }
        password?.let { type(R.id.edtPassword, it) }
        type(R.id.edtBio, bio)
    }

    /**
     * Empty until the series adapter is attached.
     */
    private fun ProfileActivity.series() = (rvPastasList.adapter as? SeriesWithPastaAdapter)?.seriesWithPastas ?: emptyList<Nothing>()

    /** The story rows of each series shown on the profile. */
    private fun ProfileActivity.rows(): List<RecyclerView> {
        // A condition of true returns after one idle with a 20 ms clock step, enough for pending
        // layout to bind the rows.
        waitFor(clockStepMillis = 20) { true }
        // One inner RecyclerView for each series child currently laid out.
        return (0 until rvPastasList.childCount).map { rvPastasList.getChildAt(it).findViewById<RecyclerView>(R.id.rvPastas)!! }
    }

    /**
     * The holder at that position must already be bound, or this throws.
     */
    private fun RecyclerView.avatarBorder(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CircleImageView>(R.id.imgAvatar).borderColor
}

/** Helpers of the account tests: what a screen shows, a dialog's field, and the Backendless stand-in. */
abstract class AccountScreens : AppTest() {

    /** The text of the latest dialog's own input field. */
    fun dialogInput(): EditText = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText

    /**
     * Replaces the field's whole text.
     */
    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)


    /** Whether a Snackbar or any other text in the activity shows this text. */
    fun Activity.shows(text: String): Boolean {
        // Idles first so posted snackbars and text changes are in the view tree.
        shadowOf(Looper.getMainLooper()).idle()
        return texts(window.decorView).contains(text)
    }


    /**
     * Throws on any reply other than 200, so a failed setup stops the test at once.
     */
    fun serverPost(path: String, body: String) = backendless("POST", path, body)!!

    /**
     * The where clause goes URL-encoded in the query, and the reply must parse as a JSON array.
     */
    fun serverGet(path: String, where: String) =
        Gson().fromJson(backendless("GET", "$path?where=" + URLEncoder.encode(where, "UTF-8")), com.google.gson.JsonArray::class.java)!!

    /** The user the stand-in logs in with these credentials, or null when it refuses them. */
    fun serverLogin(email: String, password: String): CommunityUser? =
        backendless("POST", "YOUR_BACKENDLESS_CONFIG_APP_ID/YOUR_BACKENDLESS_CONFIG_API_KEY/users/login",
            Gson().toJson(JsonObject().apply { addProperty("login", email); addProperty("password", password) }))
            ?.let { Gson().fromJson(it, CommunityUser::class.java) }
}
