/*
 * Shows one story's detail screen: thumbnail, title, author, a row of actions, and the story body
 * rendered with clickable links. The injected PastaStoryInfoContract.Presenter does the data work,
 * and the View overrides (showBody, updateReadButton, updateSaveIcon, updateInfo and others) are
 * the contract's entry points for it. onCreate reads the story and its extras from the intent.
 * init wires the listeners and attaches the presenter when the body is still empty. showBody
 * renders after a delay, applies the theme and font size from preferences, and restores a saved
 * scroll position. Leaving the screen saves or clears that position, and edits or deletes made in
 * WritePastaActivity are passed back to the caller with the list position.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.transition.TransitionManager
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AlertDialog
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.activities.CommentsActivity
import com.veldeno.creepypastareader.v1.fragments.SettingsDialogFragment
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.extension.gone
import com.veldeno.creepypastareader.v2.extension.invisibleOrVisible
import com.veldeno.creepypastareader.v2.extension.loadImageOrDefault
import com.veldeno.creepypastareader.v2.extension.visible
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.jsoup.parser.Parser

import store.dpos.com.v2.ui.interfaces.HasPresenter

class PastaStoryInfoActivity : BaseActivity(), PastaStoryInfoContract.View, HasPresenter, HasAdView, SettingsDialogFragment.Callback {
    companion object {
        /**
         * Intent extra keys used both for reading this screen's input and for the result Intent
         * sent back to the caller.
         */
        val BDL_STORY = "BDL_STORY"
        val BDL_PASTA_TABLE_NAME = "BDL_PASTA_TABLE_NAME"
        val BDL_DEFAULT_IMG_ID = "BDL_DEFAULT_IMG_ID"
        val BDL_POSITION = "BDL_POSITION"
        val BDL_FROM_PROFILE = "BDL_FROM_PROFILE"
        /**
         * REQ_UPDATE is a request code and the RES_ values are result codes, so they are compared
         * on separate channels and REQ_UPDATE sharing 0 with RES_DELETE does not clash;
         * RES_DEFAULT is the result when nothing changed.
         */
        val REQ_UPDATE = 0
        val RES_UPDATE = 1
        val RES_DEFAULT = 2
        val RES_DELETE = 0

        /**
         * Lives in the companion, so the count is shared by every instance of this activity in the
         * process and survives leaving and reopening the screen.
         */
        var ctrAds = 0
    }

    @Inject
    override lateinit var presenter: PastaStoryInfoContract.Presenter
    @Inject
    lateinit var adRequest: AdRequest
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var interstitialAd : InterstitialAd
    var defaultImageId = R.drawable.book_1
    /**
     * Passed to WritePastaActivity on edit; getStringExtra can leave it null when the extra is
     * absent.
     */
    var pastaSeriesTableName: String? = ""

    /**
     * Index of the story in the caller's list, echoed back in results; -1 when the caller gave
     * none.
     */
    var pastaPosition = -1

    lateinit var pastaStory: PastaStory
    lateinit var handler: Handler
    var isFromProfie = false

    /**
     * Scroll offset that makes the back-to-top button appear and makes leaving the screen save the
     * position rather than clear it.
     */
    val SCROLL_POS =500

    /**
     * Shared by every InterstitialAd created in loadAds: a failed load retries with the same
     * request, and a successful load is shown at once.
     */
    private val adListener = object : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            interstitialAd.loadAd(adRequest)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            interstitialAd.show()
            // Resetting here means two more ad-triggering actions are needed before the next
            // interstitial is requested.
            ctrAds = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger-android requires injection before super.onCreate so the injected fields exist for
        // anything the base class does during creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pasta_story_info)

        // Default result, so a caller that only opened and closed the screen receives RES_DEFAULT
        // with no data.
        setResult(RES_DEFAULT)
        // A story extra is mandatory; a missing one throws here.
        pastaStory = intent.getParcelableExtra(BDL_STORY)!!
        pastaSeriesTableName = intent.getStringExtra(BDL_PASTA_TABLE_NAME)
        defaultImageId = intent.getIntExtra(BDL_DEFAULT_IMG_ID,
                defaultImageId)
        pastaPosition = intent.getIntExtra(BDL_POSITION, -1)
        isFromProfie = intent.getBooleanExtra(BDL_FROM_PROFILE, false)

        handler = Handler()
    }

    override fun getAdView(): AdView {
        return findViewById<AdView>(R.id.adView)
    }

    override fun updateReadButton(isRead: Boolean) {
        if (!isRead) {
            findViewById<ImageView>(R.id.imgRead).setColorFilter(Color.WHITE)
            findViewById<TextView>(R.id.txtRead).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.txtRead).text = getString(R.string.mark_as_read)
        } else {
            findViewById<TextView>(R.id.txtRead).text = getString(R.string.mark_as_unread)
            val redColor = Color.parseColor("#c33131")
            findViewById<ImageView>(R.id.imgRead).setColorFilter(redColor)
            findViewById<TextView>(R.id.txtRead).setTextColor(redColor)
        }
    }

    /**
     * Everything runs inside a delayed post, after which the action tabs are revealed with an
     * animated transition on viewActions. Theme and font size are applied before the body text is
     * set. The read time is computed from the raw body, before entity unescaping.
     */
    private fun showBodyAndVisibility(delay: Long, body: String) {
        handler.postDelayed({
            val sceneroot = findViewById<LinearLayout>(R.id.viewActions)
            TransitionManager.beginDelayedTransition(sceneroot)
            val tabs = findViewById<LinearLayout>(R.id.viewActionTabs)
            tabs.visible()
            hideLoadingIndicator()
            updateTheme()
            changeFontSize(sharedPreferences.getInt(Constants.PREF_FONT_SIZE, SettingsDialogFragment.MIN_FONT_SIZE))
            findViewById<TextView>(R.id.txtBody).invisibleOrVisible(true)
            setTextViewHTML(findViewById<TextView>(R.id.txtBody), body)

            val readTime = calculateReadTime(body)
            readTime?.let {
                // For example "Read time: 24 second(s) | Rate: 4", with the rate part omitted when
                // realQuality is null.
                val infoString = "Read time: $it${pastaStory.realQuality?.let { " | Rate: $it" } ?: ""}"
                findViewById<TextView>(R.id.txtAdditionalInfo).text = infoString
            }

            val pos = presenter.getSavedPosition()

            // Position 0 means nothing was saved; PREF_ALWAYS_SAVE defaults to true, so restoring
            // is on unless the user turned it off.
            if (pos != 0 && sharedPreferences.getBoolean(Constants.PREF_ALWAYS_SAVE, true)) {
                scrollBodyTo(pos)
            }

        }, delay)
    }

    /**
     * The scroll is posted on the scroll view with a 100 ms delay, so it runs after the text set
     * in the same pass has been laid out.
     */
    private fun scrollBodyTo(positionY: Int) {
        findViewById<NestedScrollView>(R.id.mainScrollView).postDelayed({
            findViewById<NestedScrollView>(R.id.mainScrollView).smoothScrollTo(0, positionY)
        }, 100)
    }

    private fun setTextViewHTML(text: TextView, html: String) {
        // Unescaping twice also handles double-encoded entities: "&amp;lt;" becomes "&lt;" and
        // then "<".
        val sequence = Parser.unescapeEntities(html, false)
        val sequenceFinal = Parser.unescapeEntities(sequence, false)
        // Linkify adds URLSpans for web, email, phone and map matches. Each is then swapped for a
        // ClickableSpan over the same range and flags, so a tap goes through validateUrl instead
        // of the default link handling.
        val strBuilder = SpannableStringBuilder(sequenceFinal)
        Linkify.addLinks(strBuilder, Linkify.ALL)
        val urls = strBuilder.getSpans(0, sequenceFinal.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.linksClickable = true
        text.text = strBuilder
        // Without LinkMovementMethod the TextView would not dispatch taps to the spans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Called separately from onCreate, once the story fields are set. The thumbnail and background
     * both fall back to defaultImageId. Action taps are routed to the presenter or to local
     * dialogs and activities.
     */
    override fun init() {
        this.findViewById<ImageView>(R.id.imgThumbnail).loadImageOrDefault(this, pastaStory.thumbnail, defaultImageId)
        findViewById<ImageView>(R.id.imgBackground).loadImageOrDefault(this, pastaStory.thumbnail, defaultImageId)
        updateInfo(pastaStory)
        findViewById<LinearLayout>(R.id.actionRead).setOnClickListener {
            presenter.updateRead()
        }
        findViewById<LinearLayout>(R.id.actionSave).setOnClickListener {
            presenter.onSaveClicked()
        }
        findViewById<LinearLayout>(R.id.actionShare).setOnClickListener {
            showShareDialog()
        }
        findViewById<LinearLayout>(R.id.actionComment).setOnClickListener {
            showCommentsDialog()
        }
        findViewById<LinearLayout>(R.id.actionSettings).setOnClickListener {
            showSettingsDialog()
        }
        findViewById<Button>(R.id.btnClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.actionEdit).setOnClickListener {
            showWriteActivity()
        }
        findViewById<ImageView>(R.id.imgBackTop).setOnClickListener {
            scrollBodyTo(0)
        }
        // Re-evaluated on every scroll change: the back-to-top image becomes visible only while
        // scrollY exceeds SCROLL_POS.
        findViewById<NestedScrollView>(R.id.mainScrollView).viewTreeObserver.addOnScrollChangedListener {
            findViewById<ImageView>(R.id.imgBackTop).invisibleOrVisible(this@PastaStoryInfoActivity.findViewById<NestedScrollView>(R.id.mainScrollView).scrollY > SCROLL_POS)
        }
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        // Attaching only when the body is blank avoids reloading a story whose text is already
        // shown.
        if (findViewById<TextView>(R.id.txtBody).text.isNullOrBlank()) {
            presenter.attachView(pastaStory)
        }
        loadAds()
    }

    /**
     * Scrolled past SCROLL_POS: the first exit shows the one-time dialog, and later exits save or
     * clear the position according to PREF_ALWAYS_SAVE. Not scrolled that far: any saved position
     * is cleared, so the next visit starts at the top.
     */
    override fun onBackPressed() {
        if (this.findViewById<NestedScrollView>(R.id.mainScrollView).scrollY > SCROLL_POS) {
            if (! sharedPreferences.getBoolean(Constants.PREF_CONTINUE_SHOWN, false)) {
                showSavePositionDialog()
            } else {
                if (sharedPreferences.getBoolean(Constants.PREF_ALWAYS_SAVE, true)) {
                    presenter.savePosition(this.findViewById<NestedScrollView>(R.id.mainScrollView).scrollY)
                    super.onBackPressed()
                } else {
                    presenter.removeFromSavePosition()
                    super.onBackPressed()
                }
            }
        } else {
            presenter.removeFromSavePosition()
            super.onBackPressed()
        }
    }

    /**
     * Not cancelable, so the only way out is the button. The button marks the dialog as shown,
     * saves the current offset and finishes the back navigation, so the dialog never appears
     * again.
     */
    private fun showSavePositionDialog() {
        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.save_position)
                .setMessage(R.string.save_position_message)
                .setPositiveButton(R.string.iunderstand) { _, _ ->
                    sharedPreferences.edit().putBoolean(Constants.PREF_CONTINUE_SHOWN, true).apply()
                    presenter.savePosition(this.findViewById<NestedScrollView>(R.id.mainScrollView).scrollY)
                    super.onBackPressed()
                }
                .setCancelable(false)
                .create()
        dialog.show()
        // getButton returns a value only after show(), which is why the color is set after the
        // dialog is displayed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.BLACK)
    }

    /**
     * The new span copies the URLSpan's start, end and flags before the original is removed, so
     * the clickable range stays the same.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                validateUrl(span.url)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Only URLs containing "http" do anything, so tapping a Linkify mailto: or tel: link has no
     * effect. Every http tap counts toward an interstitial. Links containing "redd" replace the
     * body in place through the presenter; all others open externally.
     */
    private fun validateUrl(url: String?) {
        if (url == null) return
        if (url.contains("http")) {
            loadAds()
            if (url.contains("redd")) {
                showLoadingIndicator()
                findViewById<TextView>(R.id.txtBody).text = ""
                presenter.loadRedditInfo(url)
            } else {
                visitWebsite(url)
            }
        }
    }

    private fun showWriteActivity() {
        val intent = Intent(this, WritePastaActivity::class.java)
        intent.putExtra(WritePastaActivity.BDL_SERIES_TABLE_NAME, pastaSeriesTableName)
        intent.putExtra(WritePastaActivity.BDL_PASTA_UPDATE, pastaStory)
        this.startActivityForResult(intent, REQ_UPDATE)
    }

    /**
     * On RES_UPDATE the edited story replaces the current one, the header is refreshed, the
     * presenter is re-attached, and the caller receives RES_UPDATE with position and story. On
     * RES_DELETE the caller gets position and story and this screen closes. An update without a
     * story extra changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_UPDATE) {
            if (resultCode == WritePastaActivity.RES_UPDATE) {
                val updateStory = data?.getParcelableExtra<PastaStory>(WritePastaActivity.BDL_PASTA_UPDATE)
                updateStory?.let {
                    pastaStory = it
                    updateInfo(it)
                    presenter.attachView(it)

                    val intent = Intent()
                            .apply {
                                putExtra(BDL_POSITION, pastaPosition)
                                putExtra(BDL_STORY, pastaStory)
                            }
                    setResult(RES_UPDATE, intent)
                }
            } else if (resultCode == WritePastaActivity.RES_DELETE) {
                val intent = Intent()
                        .apply {
                            putExtra(BDL_POSITION, pastaPosition)
                            putExtra(BDL_STORY, pastaStory)
                        }
                setResult(RES_DELETE, intent)
                finish()
            }
        }
    }

    /**
     * CreepyPastaApp.HIDE_ADS skips both counting and loading.
     */
    private fun loadAds() {
        if (CreepyPastaApp.HIDE_ADS) {
            return
        }
        // An interstitial is requested from the second call on; the counter resets once one is shown
        ctrAds++
        if (ctrAds >= 2) {
            interstitialAd = InterstitialAd(this)
            interstitialAd.adUnitId = getString(R.string.ad_inter_random)
            interstitialAd.adListener = adListener
            interstitialAd.loadAd(adRequest)
        }
    }

    /**
     * The field is only replaced when the id differs, while the title and author views are always
     * rewritten from the argument.
     */
    override fun updateInfo(pastaStory: PastaStory) {
        if (this.pastaStory.id != pastaStory.id) {
            this.pastaStory = pastaStory
        }

        findViewById<TextView>(R.id.txtTitle).text = pastaStory.title
        findViewById<TextView>(R.id.txtAuthor).text = pastaStory.author
        // The author becomes a tappable profile link only if an email is present, the screen was
        // not opened from a profile, and the email differs from the signed-in user's.
        if (!pastaStory.email.isNullOrBlank() && !isFromProfie && pastaStory.email != TempDataUtil.user?.email) {
            findViewById<TextView>(R.id.txtAuthor).setTextColor(Color.BLUE)
            findViewById<TextView>(R.id.txtAuthor).setOnClickListener {
                showProfile(pastaStory.email!!)
            }
            findViewById<TextView>(R.id.txtAuthor).paintFlags = findViewById<TextView>(R.id.txtTitle).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun showProfile(email: String) {
        val intent = Intent(this, ProfileActivity::class.java).apply {
            putExtra(ProfileActivity.BDL_EMAIL, email)
        }
        startActivity(intent)
    }

    private fun showShareDialog() {
        // Declared before the listeners so their closures can dismiss the dialog, which is
        // assigned before any tap can happen.
        var alert: AlertDialog? = null
        val dialogView = LayoutInflater.from(this)
                .inflate(
                        R.layout.dialog_share,
                        this.findViewById<CoordinatorLayout>(R.id.pastaStoryContainer),
                        false)
        dialogView.findViewById<ImageView>(R.id.imgTwitter).setOnClickListener {
            alert?.dismiss()
            shareStoryToTwitter()
        }
        dialogView.findViewById<ImageView>(R.id.imgFacebook).setOnClickListener {
            alert?.dismiss()
            shareStoryToFacebook()
        }
        alert = AlertDialog.Builder(this)
                .setTitle(R.string.share_via)
                .setView(dialogView)
                .create()
        alert?.show()
    }

    override fun showBody(body: String) {
        // A fixed 500 ms delay before the body is rendered.
        showBodyAndVisibility(500, body)
    }

    override fun updateSaveIcon(isSaved: Boolean) {
        if (!isSaved) {
            findViewById<ImageView>(R.id.imgSave).setImageResource(R.drawable.ic_bookmark_border_white_24dp)
            findViewById<ImageView>(R.id.imgSave).setColorFilter(Color.WHITE)
            findViewById<TextView>(R.id.txtSave).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.txtSave).text = getString(R.string.save)
        } else {
            findViewById<ImageView>(R.id.imgSave).setImageResource(R.drawable.ic_bookmark_white_24dp)
            findViewById<TextView>(R.id.txtSave).text = getString(R.string.saved)
            val redColor = Color.parseColor("#c33131")
            findViewById<ImageView>(R.id.imgSave).setColorFilter(redColor)
            findViewById<TextView>(R.id.txtSave).setTextColor(redColor)
        }
    }

    override fun showMessage(message: String) {
        // The loader is hidden first, so a message also ends any loading state started by
        // showLoadingIndicator, for example during a reddit load.
        hideLoadingIndicator()
        Snackbar.make(this.findViewById<NestedScrollView>(R.id.mainScrollView), message, Snackbar.LENGTH_LONG).show()
    }

    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }

    override fun showSettingsDialog() {
        val dialog = SettingsDialogFragment.newInstance(this)
        dialog.show(this.supportFragmentManager, "settings")
    }

    override fun showCommentsDialog() {
        val intent = Intent(applicationContext, CommentsActivity::class.java).apply {
            putExtra(CommentsActivity.BDL_ID, pastaStory.id)
            putExtra(CommentsActivity.BDL_TITLE, pastaStory.title)
        }
        startActivity(intent)
    }

    override fun shareStoryToFacebook() {
        try {
            // ShareDialog needs the SDK set up; a later call does nothing.
            FacebookSdk.sdkInitialize(applicationContext)
            val content = ShareLinkContent.Builder()
                    .apply {
                        setQuote("Download the app: download.example/app")
                        setContentUrl(Uri.parse(pastaStory.sharableLink))
                    }.build()
            // AUTOMATIC lets the share dialog choose how to present the share; any exception from
            // setup or showing becomes a generic message.
            ShareDialog(this).show(content, ShareDialog.Mode.AUTOMATIC)
        } catch (e: Exception) {
            showMessage(R.string.something_went_wrong)
        }
    }

    override fun shareStoryToTwitter() {
        // Only the title is passed through Uri.encode; sharableLink is inserted as is.
        visitWebsite("https://twitter.com/intent/tweet?text=Read ${Uri.encode(pastaStory.title)} via @examplehandle&url=${pastaStory.sharableLink}")
    }

    override fun visitWebsite(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun showLoadingIndicator() {
        findViewById<ProgressBar>(R.id.pbLoader).visible()
    }

    override fun hideLoadingIndicator() {
        findViewById<ProgressBar>(R.id.pbLoader).gone()
    }

    override fun hideEditButton() {
        findViewById<LinearLayout>(R.id.actionEdit).gone()
    }

    override fun hideShareButton() {
        findViewById<LinearLayout>(R.id.actionShare).gone()
    }

    override fun updateMusic() {

    }

    override fun updateTheme() {
        // Defaults are a black background with white text; link color follows the font color, so
        // links differ from body text only by their spans.
        val bgColor = sharedPreferences.getInt(Constants.PREF_BG_COLOR, Color.BLACK)
        val fontColor = sharedPreferences.getInt(Constants.PREF_FONT_COLOR, Color.WHITE)
        findViewById<TextView>(R.id.txtBody).setBackgroundColor(bgColor)
        findViewById<TextView>(R.id.txtBody).setTextColor(fontColor)
        findViewById<TextView>(R.id.txtBody).setLinkTextColor(fontColor)
        findViewById<RelativeLayout>(R.id.fullContainer).setBackgroundColor(bgColor)
    }

    /**
     * Words are counted by splitting on single spaces and divided by 250 words per minute. Under
     * one minute the value is shown in seconds, and %.0f rounds to a whole number. Examples: 100
     * words gives 0.4 min, shown as "24 second(s)"; 375 words gives 1.5, shown as "2 minute(s)";
     * an empty body splits into one empty word and shows "0 second(s)". Returns null only for a
     * null body.
     */
    private fun calculateReadTime(body: String?): String? {
        return body?.let {
            val words = it.split(" ")
            val stringFormat = "%.0f %s"

            val averageWPM = 250.0
            val totalTimeAsMinutes = words.size / averageWPM

            val totalTime = if (totalTimeAsMinutes < 1) totalTimeAsMinutes * 60 else totalTimeAsMinutes
            val timeUnit = if (totalTimeAsMinutes < 1) "second(s)" else "minute(s)"

            String.format(stringFormat, totalTime, timeUnit)
        }
    }

    override fun changeFontSize(value: Int) {
        // Sizes below MIN_FONT_SIZE are raised to it. TextView.textSize takes sp units.
        val fixedValue = if(value < SettingsDialogFragment.MIN_FONT_SIZE) SettingsDialogFragment.MIN_FONT_SIZE else value
        findViewById<TextView>(R.id.txtBody).textSize = fixedValue.toFloat()
    }
}
