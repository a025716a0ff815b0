/*
 * Drives WritePastaActivity under Robolectric. It checks that a submission with a bad title or
 * body, or from a device with too many violations, adds no row to the NightShiftStories table. It
 * also checks that the writer will not open without an active series. openWriter starts
 * NewMainActivity first and waits for TempDataUtil.seriesList to fill before it builds the writer;
 * submit fills the three fields, taps submit and confirms the dialog that follows.
 */
package com.veldeno.creepypastareader

import android.content.DialogInterface
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.model.BackEndlessConfigServer
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.activity.WritePastaActivity
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The rules a submission rests on: WritePastaPresenter.isPastaValid, the violations ban and the active series. */
class WriteRulesTest : WritingTest() {

    @Test
    fun titleIsCheckedFirstThenAtLeast100Characters() {
        val write = openWriter()
        // An empty title with a 5-character body shows the title error and not the length error,
        // so the title is checked first.
        submit(write, "", "short")
        assertTrue(write.texts().contains(write.getString(R.string.title_is_empty)))
        assertFalse(write.texts().contains(write.getString(R.string.story_too_short)))

        // 99 characters is one below the limit, while the 100-character body in the ban test gets
        // past it, so exactly 100 is allowed.
        submit(write, "Almost", "a".repeat(99))
        assertTrue(write.texts().contains(write.getString(R.string.story_too_short)))
        assertEquals(0, nightShiftRows("title = 'Almost'").size())
    }

    @Test
    fun maxViolationsBanTheDeviceAndNothingIsPosted() {
        val deviceId = (RuntimeEnvironment.getApplication() as CreepyPastaApp).getDeviceUuid()
        // Posts MAX_VIOLATIONS rows carrying this device's id to the Violations table, which the
        // writer must then refuse.
        repeat(Constants.MAX_VIOLATIONS) {
            backendless("POST", "${BackEndlessConfigServer.APP_ID}/${BackEndlessConfigServer.API_KEY}/data/Violations",
                    """{"deviceId":"$deviceId"}""")
        }
        val write = openWriter()
        submit(write, "Just Enough", "b".repeat(100))
        // The banned message appears only after the violations are looked up, so the test polls
        // for it instead of asserting at once.
        waitFor { write.texts().contains(write.getString(R.string.banned)) }
        assertEquals(0, nightShiftRows("title = 'Just Enough'").size())
    }

    @Test
    fun noActiveSeriesClosesTheWriterWithItsMessage() {
        TempDataUtil.activeSeries = null
        val write = Robolectric.buildActivity(WritePastaActivity::class.java).setup().get()
        assertTrue(write.isFinishing)
        assertEquals(write.getString(R.string.submission_not_available), ShadowToast.getTextOfLatestToast())
    }

    private fun openWriter(): WritePastaActivity {
        Robolectric.buildActivity(NewMainActivity::class.java).setup()
        waitFor { TempDataUtil.seriesList?.isNotEmpty() == true }
        return Robolectric.buildActivity(WritePastaActivity::class.java).setup().get()
    }

    private fun submit(write: WritePastaActivity, title: String, body: String) {
        write.fill(title, "Guest", body)
        write.click(R.id.btnSubmit)
        pressDialog(DialogInterface.BUTTON_POSITIVE)
    }
}
