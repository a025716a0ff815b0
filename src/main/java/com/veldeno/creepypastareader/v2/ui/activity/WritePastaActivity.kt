/*
 * Runs the screen for writing a new community story or editing an existing one, passing field text
 * to an injected presenter and reporting the outcome to the launching screen through result codes.
 * onCreate reads an optional parcelable story from the intent, and its presence switches the
 * screen into update mode. In update mode the fields are pre-filled and the buttons change to
 * save-and-publish and delete. init requires an active series in TempDataUtil and otherwise closes
 * the screen; when one exists it wires the buttons and attaches the presenter. The presenter calls
 * back into showExistingStory, the success dialogs and showMessage, and the result stays
 * RES_NOTHING unless a success dialog replaces it.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v7.view.ContextThemeWrapper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import dagger.android.AndroidInjection
import org.jetbrains.anko.find
import javax.inject.Inject

class WritePastaActivity: BaseActivity(), WritePastaContract.View, HasAdView {

    /**
     * Receives field text for saving to disk, submitting, updating and deleting; it is attached in
     * init with the active series and the update flag.
     */
    @Inject lateinit var presenter: WritePastaContract.Presenter
    @Inject lateinit var adRequest: AdRequest

    /**
     * RES_UPDATE is the only result that carries data, namely the edited story under
     * BDL_PASTA_UPDATE; the other codes return no intent.
     */
    companion object {
        val RES_NOTHING = 1
        val RES_UPDATE = 0
        val RES_DELETE = 2
        val RES_REFRESH = 3

        val BDL_PASTA_UPDATE = "BDL_PASTA_UPDATE"
        val BDL_SERIES_TABLE_NAME = "BDL_SERIES_TABLE_NAME"
    }

    /**
     * Set only in onCreate when the intent carries a story; it selects the visible buttons, the
     * pre-fill, the back-press dialog and the result code.
     */
    var isUpdate: Boolean = false
    var pastaStory: PastaStory? = null
    var pastaToUpdate: CommunityPasta? = null
    /**
     * Stays empty for a new story; in update mode it takes the story id, or empty when that id is
     * null, and is sent with update and delete.
     */
    var pastaId: String? = ""
    /**
     * Resolved through TempDataUtil.getSeriesByTableName on update and delete; a missing or
     * unknown name falls back to an empty CommunitySeries().
     */
    var seriesTableName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and ad request are set before any
        // base-class setup uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_pasta)

        // Acts as the default, so leaving without a confirmed submit, update or delete reports
        // RES_NOTHING.
        setResult(RES_NOTHING)

        // Null when the screen opens for a new story, which leaves every update-mode field at its
        // default.
        pastaStory = intent.getParcelableExtra(BDL_PASTA_UPDATE)
        pastaStory?.run {
            isUpdate = true
            pastaToUpdate = this.parseToCommunityPasta()
            pastaId = this.id ?: ""
            seriesTableName = intent.getStringExtra(BDL_SERIES_TABLE_NAME)
        }
    }

    override fun getAdView(): AdView {
        return find(R.id.adView)
    }

    override fun init() {

        // The attachView call below dereferences activeSeries with !!, so without a series the
        // screen shows a message and closes, and the return skips all wiring.
        if (TempDataUtil.activeSeries == null) {
            super.showMessage(getString(R.string.submission_not_available))

            finish()

            return
        }

        find<Button>(R.id.btnClear).setOnClickListener {
            showClearDialog()
        }

        // Saves the current text through the presenter and stays on the screen.
        find<Button>(R.id.btnSave).setOnClickListener {
            saveStory()
            showMessage(R.string.pasta_saved)
        }

        find<Button>(R.id.btnSubmit).setOnClickListener {
            showSubmitDialog()
        }

        // The button group and the two update buttons get opposite flags, so the new-story
        // controls and the update controls are never both enabled.
        find<LinearLayout>(R.id.viewButtons).goneOrVisible(!isUpdate)
        find<Button>(R.id.btnSaveAndPublish).goneOrVisible(isUpdate)
        find<Button>(R.id.btnDelete).goneOrVisible(isUpdate)

        find<Button>(R.id.btnDelete).setOnClickListener {
            showSureDeleteDialog()
        }

        find<Button>(R.id.btnSaveAndPublish).setOnClickListener {
            showSureUpdateDialog()
        }

        // Update mode copies the story's fields; a new story pre-fills only the author, and only
        // when a user is logged in.
        if (isUpdate) {
            find<EditText>(R.id.edtTitle).setText(pastaToUpdate?.title)
            find<EditText>(R.id.edtAuthor).setText(pastaToUpdate?.author)
            find<EditText>(R.id.edtBody).setText(pastaToUpdate?.body)
        } else {
            if (TempDataUtil.isLoggedIn()) {
                find<EditText>(R.id.edtAuthor).setText(TempDataUtil.user?.name)
            }
        }

        presenter.attachView(TempDataUtil.activeSeries!!, isUpdate)
        getAdView().loadAd(adRequest)
    }

    /**
     * Yes saves a draft and leaves, No leaves without saving, and Cancel stays;
     * setCancelable(false) forces one of the three choices.
     */
    private fun showSaveDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.confirm_action))
                .setMessage(R.string.leaving_submission_question)
                .setPositiveButton(R.string.yes) { _, _ ->
                    saveStory()
                    finish()
                }
                .setNegativeButton(R.string.no) { _, _ ->
                    finish()
                }
                .setNeutralButton(R.string.cancel, null)
                .setCancelable(false)
                .create().show()
    }

    /**
     * The prompt appends the series name; the !! depends on the activeSeries check in init having
     * passed.
     */
    private fun showSubmitDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.confirm_action))
                .setMessage(getString(R.string.submit_message) + " " + TempDataUtil.activeSeries!!.seriesName)
                .setPositiveButton(R.string.ok) { _, _ ->
                    saveStory()
                    // saveStory runs first, so the text being submitted is also on disk.
                    presenter.submitStory()
                }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create().show()
    }

    private fun showSureUpdateDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this,R.style.dialog_light))
                .setTitle(getString(R.string.confirm_action))
                .setMessage(getString(R.string.update_sure))
                .setPositiveButton(R.string.ok) { _, _ ->
                    presenter.updateStory(
                            pastaId ?: "",
                            find<EditText>(R.id.edtTitle).text.toString(),
                            find<EditText>(R.id.edtAuthor).text.toString(),
                            find<EditText>(R.id.edtBody).text.toString(),
                            TempDataUtil.getSeriesByTableName(seriesTableName ?: "") ?: CommunitySeries()
                    )
                }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create().show()
    }
    
    /**
     * Yes empties all three fields and asks the presenter to delete the saved draft.
     */
    private fun showClearDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.confirm_action)).setMessage(R.string.clear_changes)
                .setPositiveButton(R.string.yes) { _, _ ->
                    clearChanges()
                }
                .setNegativeButton(R.string.no, null)
                .setCancelable(false)
                .create().show()
    }

    /**
     * Shown on back in update mode, where nothing is saved to disk; Yes discards the edits and
     * closes.
     */
    private fun showChangesDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.confirm_action)).setMessage(R.string.changes_wont_be_saved)
                .setPositiveButton(R.string.yes) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.no, null)
                .setCancelable(false)
                .create().show()
    }

    private fun showSureDeleteDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.confirm_action))
                .setMessage(R.string.sure_delete)
                .setPositiveButton(R.string.yes) { _, _ ->
                    presenter.deleteStory(
                            pastaId ?: "",
                            TempDataUtil.getSeriesByTableName(seriesTableName ?: "") ?: CommunitySeries()
                    )
                }
                .setNegativeButton(R.string.no, null)
                .setCancelable(false)
                .create().show()
    }

    private fun clearChanges() {
        find<EditText>(R.id.edtTitle).setText("")
        find<EditText>(R.id.edtAuthor).setText("")
        find<EditText>(R.id.edtBody).setText("")

        presenter.deleteStoryFromDisk()
    }

    private fun saveStory() {
        presenter.saveStoryToDisk(
                find<EditText>(R.id.edtTitle).text.toString(),
                find<EditText>(R.id.edtAuthor).text.toString(),
                find<EditText>(R.id.edtBody).text.toString()
        )
    }

    /**
     * In update mode the edited text is copied into the parcelable story, which is returned with
     * RES_UPDATE; a new story returns RES_REFRESH with no data.
     */
    override fun showSubmitSuccessDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.success))
                .setMessage(R.string.submission_success)
                .setPositiveButton(R.string.done) { _, _ ->

                    if (isUpdate) {
                        pastaStory?.body = find<EditText>(R.id.edtBody).text.toString()
                        pastaStory?.title = find<EditText>(R.id.edtTitle).text.toString()
                        pastaStory?.author = find<EditText>(R.id.edtAuthor).text.toString()

                        val intent = Intent()
                        intent.putExtra(BDL_PASTA_UPDATE, pastaStory)
                        setResult(RES_UPDATE, intent)
                    } else
                        setResult(RES_REFRESH)

                    finish()
                }
                .setCancelable(false)
                .create().show()
    }

    /**
     * The only path that sets RES_DELETE; the result is set before finish so the caller receives
     * it.
     */
    override fun showDeleteSuccessDialog() {
        AlertDialog
                .Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setTitle(getString(R.string.success))
                .setMessage(R.string.delete_success)
                .setPositiveButton(R.string.done) { _, _ ->
                    setResult(RES_DELETE)
                    finish()
                }
                .setCancelable(false)
                .create().show()
    }

    override fun showExistingStory(pasta: CommunityPasta) {
        find<EditText>(R.id.edtTitle).setText(pasta.title)
        find<EditText>(R.id.edtAuthor).setText(pasta.author)
        find<EditText>(R.id.edtBody).setText(pasta.body)
    }

    /**
     * Resolves the resource and forwards the text to the Snackbar overload.
     */
    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }

    override fun showMessage(message: String) {
        // Anchored to the snackbarPosition CoordinatorLayout.
        Snackbar
                .make(find<CoordinatorLayout>(R.id.snackbarPosition), message, Snackbar.LENGTH_LONG)
                .show()
    }

    /**
     * The screen closes at once only when all three fields are blank. A new story whose author was
     * pre-filled from the logged-in user is not blank, so it still gets the save dialog.
     */
    override fun onBackPressed() {
        if (find<EditText>(R.id.edtAuthor).text.isBlank()
                && find<EditText>(R.id.edtTitle).text.isBlank()
                && find<EditText>(R.id.edtBody).text.isBlank()) {
            super.onBackPressed()

            return
        }

        if (!isUpdate)
            showSaveDialog()
        else
            showChangesDialog()
    }
}
