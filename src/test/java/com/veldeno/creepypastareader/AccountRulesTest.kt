/*
 * Checks the account rules one at a time under Robolectric: which field message the register
 * screen shows, how TempDataUtil merges, saves and clears the user, how it finds a series by table
 * name, how server and network errors reach the login screen, and how avatar names are parsed. It
 * relies on AccountScreens for typing, clicking, reading shown text and answering dialogs, and on
 * AppTest's reset of the store before each test.
 */
package com.veldeno.creepypastareader

import android.content.Context
import android.net.ConnectivityManager
import com.veldeno.creepypastareader.v2.model.Avatar
import com.veldeno.creepypastareader.v2.model.AvatarUtil
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.activity.LoginActivity
import com.veldeno.creepypastareader.v2.ui.activity.RegisterActivity
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.vicpin.krealmextensions.queryFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the account jobs rest on: field checks, the stored user and series, error messages, avatars. */
class AccountRulesTest : AccountScreens() {

    @Test
    fun registerFieldChecksShowTheLastFailingMessage() {
        // Each case fixes one more field: with all three wrong the password message shows, with a
        // five-character password the email message shows, and with a valid email only the
        // empty-name message is left.
        val cases = listOf(
            Triple("", "bad", "1234") to R.string.password_err,
            Triple("", "bad", "12345") to R.string.enter_correct_email,
            Triple("", "a@b.co", "12345") to R.string.name_required)
        for ((fields, message) in cases) {
            val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            register.type(R.id.edtName, fields.first)
            register.type(R.id.edtEmail, fields.second)
            register.type(R.id.edtPassword, fields.third)
            register.click(R.id.btnRegister)
            assertTrue(register.shows(register.getString(message)))
        }

        // Editing checks only the name: the password field is hidden and empty.
        TempDataUtil.user = CommunityUser("U1", "a@b.co", "Name")
        // Setting TempDataUtil.user before the build opens RegisterActivity in its edit mode.
        val editor = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        editor.type(R.id.edtName, "")
        editor.click(R.id.btnRegister)
        assertTrue(editor.shows(editor.getString(R.string.name_required)))
    }

    @Test
    fun storedUserKeepsItsTokenAndAnUnknownTableFallsBackToTheActiveSeries() {
        TempDataUtil.setAndSaveUser(CommunityUser("U1", "a@b.co", "Old", userToken = "TOKEN"))
        TempDataUtil.setAndSaveUser(CommunityUser("U1", "a@b.co", "New"))
        // The second save carries no token, yet the user in memory and the stored row both keep
        // the first one while the name is replaced.
        assertEquals("TOKEN", TempDataUtil.user?.userToken)
        assertEquals("New", CommunityUser().queryFirst()?.name)
        assertEquals("TOKEN", CommunityUser().queryFirst()?.userToken)
        // Saving null logs out and deletes the stored row as well.
        TempDataUtil.setAndSaveUser(null)
        assertFalse(TempDataUtil.isLoggedIn())
        assertNull(CommunityUser().queryFirst())

        TempDataUtil.setAndSaveSeries(listOf(
            CommunitySeries(tableName = "Old", objectId = "S1"), CommunitySeries(tableName = "Now", isActive = true, objectId = "S2")))
        assertEquals("Old", TempDataUtil.getSeriesByTableName("Old")?.tableName)
        // An unknown table name returns the series marked active rather than null.
        assertEquals("Now", TempDataUtil.getSeriesByTableName("Missing")?.tableName)
        // Clears the active series held in TempDataUtil, which outlives this test.
        TempDataUtil.activeSeries = null
    }

    @Test
    fun errorsShowTheServerMessageOrThePlainOne() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.btnForgot)
        dialogInput().setText("nobody@example.com")
        pressDialog()
        // The server's own error text is shown unchanged, including the email it was given.
        waitFor { login.shows("Unable to find user with the specified login: nobody@example.com") }

        val app = RuntimeEnvironment.getApplication()
        // With no active network the login shows the plain connectivity message and no user is
        // stored.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        login.type(R.id.edtEmail, "reader@example.com")
        login.type(R.id.edtPassword, "reader123")
        login.click(R.id.btnLogin)
        waitFor { login.shows(app.getString(R.string.internet_not_available)) }
        assertNull(TempDataUtil.user)
    }

    @Test
    fun avatarNamesFallBackToTheFirst() {
        assertEquals(Avatar.E, AvatarUtil.safeValueOf("E"))
        // Only an exact, case-sensitive constant name is accepted; null, lower case, an unknown
        // letter and the empty string all give A.
        for (name in listOf(null, "e", "Z", "")) {
            assertEquals(Avatar.A, AvatarUtil.safeValueOf(name))
        }
    }
}
