/*
 * Shows a community user's profile (avatar, name, bio) and that user's stories grouped by series
 * in a SeriesWithPastaAdapter inside a swipe-to-refresh list. The presenter drives the screen:
 * init attaches it with the email from the launching intent, and the presenter then calls back
 * showUser, showPastasPerSeries and addPastas. A null adapter marks the list for rebuild, so
 * refresh, reload and a newly written story all clear it and ask the presenter to load again.
 * Results from the story screen patch the matching series list in place, while profile edits
 * reread the cached user from TempDataUtil.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.asArrayList
import com.veldeno.creepypastareader.v2.extension.gone
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.extension.visible
import com.veldeno.creepypastareader.v2.model.AvatarUtil
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunitySeriesWithPastas
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.BDL_DEFAULT_IMG_ID
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.BDL_FROM_PROFILE
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.BDL_PASTA_TABLE_NAME
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.BDL_POSITION
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.BDL_STORY
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.RES_DELETE
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity.Companion.RES_UPDATE
import com.veldeno.creepypastareader.v2.ui.adapter.PastaStoryAdapter
import com.veldeno.creepypastareader.v2.ui.adapter.SeriesWithPastaAdapter
import com.veldeno.creepypastareader.v2.ui.adapter.SeriesWithPastaAdapter.OnCommunitySeriesPastaClickListener
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.squareup.picasso.Picasso

import dagger.android.AndroidInjection

import kotlinx.android.synthetic.main.activity_profile.*

import javax.inject.Inject

import store.dpos.com.v2.ui.interfaces.HasPresenter

class ProfileActivity : BaseActivity(),
        ProfileContract.View,
        HasPresenter,
        HasAdView,
        OnCommunitySeriesPastaClickListener {

    @Inject lateinit var adRequest: AdRequest
    @Inject override lateinit var presenter: ProfileContract.Presenter

    /**
     * Read once in onCreate from the BDL_EMAIL extra, where the !! throws if the extra is absent;
     * init and showReload pass it to the presenter.
     */
    var email: String = ""
    /**
     * Null means the list has not been built yet or is marked for rebuild; showPastasPerSeries
     * creates a new adapter on its next call.
     */
    var adapter: SeriesWithPastaAdapter? = null

    /**
     * The REQ_ codes tell results apart in onActivityResult; BDL_EMAIL is the extra key read in
     * onCreate.
     */
    companion object {
        val REQ_PROFILE = 0
        val REQ_READ = 1
        val REQ_WRITE = 2
        val BDL_EMAIL = "BDL_EMAIL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so adRequest and presenter are set before the base
        // class code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        email = intent.getStringExtra(BDL_EMAIL)!!
    }

    override fun getAdView(): AdView = adView

    override fun init() {
        swipePastaList.setOnRefreshListener {
            resetAdapter()
        }

        // The presenter is attached only while no list exists, so a repeated init does not load
        // the data a second time.
        if (adapter == null) {
            showLabeledMessage(R.string.no_data_available)
            rvPastasList.layoutManager = LinearLayoutManager(this)
            presenter.attachView(email)
        }
        btnBind.setOnClickListener {
            showBindDialog()
        }

        adView.loadAd(adRequest)
    }

    private fun showBindDialog() {
        showBasicDialog(
                this@ProfileActivity,
                R.string.bind_pastas, R.string.bind_message,
                R.string.yes, R.string.no,
                { presenter.bindStories() },
                null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code maps to one screen: REQ_PROFILE to RegisterActivity, REQ_READ to
        // PastaStoryInfoActivity and REQ_WRITE to WritePastaActivity.
        if(requestCode == REQ_PROFILE) {
            when(resultCode) {
                RegisterActivity.RESULT_REFRESH -> {
                    if(TempDataUtil.isLoggedIn()) {
                        // The !! relies on isLoggedIn implying that the cached user is set.
                        val user = TempDataUtil.user!!
                        showUser(user, true)
                    }
                }
                RegisterActivity.RESULT_LOGOUT -> {
                    finish()
                }
            }
        } else if(requestCode == REQ_READ) {
            // Position falls back to -1 when data or the extra is missing.
            val position = data?.getIntExtra(BDL_POSITION, -1) ?: -1
            val pasta = data?.getParcelableExtra<PastaStory>(BDL_STORY)

            // Nothing changes unless the story screen returned a story.
            pasta?.let {
                if (resultCode == RES_UPDATE) {
                    updatePasta(position, it)
                } else if (resultCode == RES_DELETE) {
                    removePasta(position, it)
                }
            }
        } else if(requestCode == REQ_WRITE) {
            if(resultCode == WritePastaActivity.RES_REFRESH) {
                // The reload starts only when a list already exists.
                adapter?.let {
                    resetAdapter()
                }
            }
        }
    }

    /**
     * Replaces the entry at the index the adapter reported on click with the copy returned by the
     * story screen.
     */
    private fun updatePasta(position: Int, pasta: PastaStory) {
        checkPasta(pasta) {
            it.apply {
                it?.set(position, pasta)
            }
        }
    }

    // Applies the action to the pasta list of the first series that contains the given pasta
    fun checkPasta(pasta: PastaStory, action: (ArrayList<PastaStory>?) -> ArrayList<PastaStory>?) {
        // Series are matched by story id. The action's return value replaces that series' list,
        // and then the whole adapter redraws. The return stops after the first match, so a story
        // that appears in two series changes only in the first.
        adapter?.seriesWithPastas?.forEach {
            val isThere = it.pastas?.any {
                it.id == pasta.id
            }
            // isThere is null when a series has no list, and that case counts as no match.
            if(isThere != null && isThere == true) {
                it.pastas = action(it.pastas?.asArrayList())
                adapter?.notifyDataSetChanged()
                return
            }
        }
    }

    fun removePasta(position: Int, pasta: PastaStory) {
        checkPasta(pasta) {
            it.apply {
                it?.removeAt(position)
            }
        }
    }

    /**
     * After 500 ms, on the looper of the calling thread, the adapter is cleared, so the
     * showPastasPerSeries calls triggered by loadData build a fresh one. The old rows stay on
     * screen until then.
     */
    private fun resetAdapter() {
        Handler().postDelayed({
            adapter = null
            presenter.loadData()
        }, 500)
    }

    /**
     * The position and table name travel with the story so the REQ_READ result can be matched back
     * to the right row.
     */
    override fun onCommunitySeriesPastaClick(pasta: PastaStory, thumbnailView: View, position: Int, defaultImageResId: Int, tableName: String) {
        val intent = Intent(this, PastaStoryInfoActivity::class.java)
        intent.putExtra(BDL_STORY, pasta)
        intent.putExtra(BDL_DEFAULT_IMG_ID, defaultImageResId)
        intent.putExtra(BDL_POSITION, position)
        intent.putExtra(BDL_PASTA_TABLE_NAME, tableName)
        intent.putExtra(BDL_FROM_PROFILE, true)
        startActivityForResult(intent, REQ_READ)
    }

    override fun showUser(communityUser: CommunityUser, isCurrentUser: Boolean) {
        Picasso.with(this).load(AvatarUtil.safeValueOf(communityUser.avatar).drawableId)
                .fit().centerCrop()
                .into(imgAvatar)

        txtName.text = communityUser.name
        txtBio.text = communityUser.bio

        // The edit and write buttons appear only on the viewer's own profile.
        btnEditProfile.goneOrVisible(isCurrentUser)
        fabWritePasta.goneOrVisible(isCurrentUser)

        // Listeners are set again on each call, so a later showUser replaces them rather than
        // adding more.
        fabWritePasta.setOnClickListener {
            showWritePastaActivity()
        }

        btnEditProfile.setOnClickListener {
            showRegisterActivity()
        }

        btnClose.setOnClickListener {
            finish()
        }
    }

    private fun showRegisterActivity() {
        startActivityForResult(Intent(this, RegisterActivity::class.java), REQ_PROFILE)
    }

    private fun showWritePastaActivity() {
        startActivityForResult(Intent(this, WritePastaActivity::class.java), REQ_WRITE)
    }

    override fun showPastasPerSeries(seriesWithPastas: CommunitySeriesWithPastas) {
        hideLabeledMessage()

        // The first call after a reset creates the adapter with an empty list, and each later call
        // appends one series.
        if(adapter == null) {
            adapter = SeriesWithPastaAdapter(this, ArrayList(), this)
            rvPastasList.adapter = adapter
        }

        adapter?.addItem(seriesWithPastas)
        adapter?.notifyDataSetChanged()
    }

    override fun onLoadMoreClicked(communitySeries: CommunitySeriesWithPastas, adapter: PastaStoryAdapter) {
        presenter.loadMore(communitySeries, adapter)
    }

    /**
     * The outer adapter first passes the loaded stories to the series' inner PastaStoryAdapter.
     * Then the series whose name matches has its list extended, so that checkPasta finds the new
     * stories. For example, a series holding 5 stories that loads 3 more ends up with a list of 8.
     * Every series with an equal name is extended.
     */
    override fun addPastas(adapter: PastaStoryAdapter, pastas: List<PastaStory>, seriesWithPastas: CommunitySeriesWithPastas) {
        this.adapter?.addPastas(pastas, adapter)

        this.adapter?.seriesWithPastas?.forEach {
            if(it.communitySeries?.seriesName == seriesWithPastas.communitySeries?.seriesName) {
                val list = it.pastas?.asArrayList()
                list?.addAll(pastas)
                it.pastas = list
            }
        }
    }

    override fun showLoadingIndicator() {
        // The change is posted to the view's queue, so it runs on the UI thread after any pending
        // layout.
        swipePastaList.post {
            swipePastaList.isRefreshing = true
        }
    }

    override fun hideLoadingIndicator() {
        swipePastaList.post {
            swipePastaList.isRefreshing = false
        }
    }

    override fun showBindButton() {
        btnBind.visible()
    }

    override fun hideBindButton() {
        btnBind.gone()
    }

    override fun showLabeledMessage(strId: Int) {
        txtNoDataAvailable.setText(strId)
        txtNoDataAvailable.visible()
    }

    override fun hideLabeledMessage() {
        txtNoDataAvailable.gone()
    }

    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }

    override fun showMessage(message: String) {
        val snackbar = Snackbar.make(fullContainer, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun showReload(stringId: Int) {
        // The snackbar stays until acted on. Its reload action clears the list and attaches the
        // presenter again with the same email, repeating the first load from init.
        val snackbar = Snackbar.make(fullContainer, stringId, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.reload, {
            adapter = null
            presenter.attachView(email)
        })
        snackbar.show()
    }
}
