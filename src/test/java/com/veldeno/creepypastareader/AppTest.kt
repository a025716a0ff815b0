package com.veldeno.creepypastareader

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldeno.creepypastareader.v1.models.Pasta
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.ReadPasta
import com.veldeno.creepypastareader.v2.model.ScrollPasta
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.mvp.presenter.HomePresenter
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.vicpin.krealmextensions.deleteAll
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.Servers
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Base of the app's tests: the server stand-ins run on this machine for the whole run, and each
 * test starts from an empty store, as a fresh install would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val servers: Servers by lazy { Servers.start() }
    }

    @Before
    fun freshInstall() {
        servers
        listOf(PastaStory(), CommunityPasta(), CommunityUser(), CommunitySeries(), ReadPasta(), ScrollPasta(), Pasta())
            .forEach { it.deleteAll() }
        TempDataUtil.checkCurrentData()
        HomePresenter.stories.clear()
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads).
     * A clock step lets delayed posts and frames run too.
     */
    fun waitFor(seconds: Int = 10, clockStepMillis: Long = 0, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMillis))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            Thread.sleep(20)
        }
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Presses a button of the latest dialog; the dialog hands the press on through the main looper. */
    fun pressDialog(button: Int = DialogInterface.BUTTON_POSITIVE) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun AppCompatActivity.shownFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Every text in the view tree, dialogs and snackbars of that window included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A plain call to the Backendless stand-in, to set up data or look at what the app sent; null unless 200. */
    fun backendless(method: String, path: String, json: String? = null): String? {
        val connection = URL(System.getProperty("url.backendless") + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        return if (connection.responseCode == 200) connection.inputStream.reader().readText() else null
    }
}
