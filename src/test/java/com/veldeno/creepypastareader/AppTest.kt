package com.veldeno.creepypastareader

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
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
import stubs.server.Servers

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

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            Thread.sleep(20)
        }
    }

    fun AppCompatActivity.shownFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)
}
