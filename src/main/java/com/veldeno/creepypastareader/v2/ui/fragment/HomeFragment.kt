/*
 * Shows the home screen: a story of the day, five horizontal rows of stories, a row of community
 * series and a banner ad. The presenter pushes results in through the view contract methods. Each
 * method is keyed by PageType and picks the matching RecyclerView, section container or progress
 * bar. Empty sections are hidden, and once all five story sections are hidden a no-data message
 * with a reload action appears. Story clicks open the story info activity with a shared-element
 * transition. The view-more, write and community clicks are handed to mainActivity.
 */
package com.veldeno.creepypastareader.v2.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.asArrayList
import com.veldeno.creepypastareader.v2.extension.isVisible
import com.veldeno.creepypastareader.v2.extension.loadImageOrDefault
import com.veldeno.creepypastareader.v2.extension.visible
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.adapter.CommunitySeriesHomeAdapter
import com.veldeno.creepypastareader.v2.ui.adapter.PastaStoryAdapter
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.veldeno.creepypastareader.v2.ui.mvp.contract.HomeContract
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home.*
import store.dpos.com.v2.ui.interfaces.HasPresenter

/**
 * Passes itself as the click listener to both row adapters, so every story tap in any row ends up
 * in onPastaStoryClicked.
 */
class HomeFragment : BaseFragment(), HomeContract.View, HasPresenter,
    HasAdView,
    PastaStoryAdapter.OnPastaStoryClickListener,
    CommunitySeriesHomeAdapter.OnCommunitiSeriesClickListener {

    @Inject
    override lateinit var presenter: HomeContract.Presenter

    @Inject
    lateinit var adRequest: AdRequest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so presenter and adRequest are set before init or
        // any later lifecycle call reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the five story rows on every resume; rvCommunity is not refreshed here.
        notifyAllAdapters()
    }


    override fun init() {
        txtViewMoreFeatured.setOnClickListener {
            mainActivity?.showRedditPastas()
        }

        txtViewMoreRequested.setOnClickListener {
            mainActivity?.showMostRequestedpastas()
        }

        txtViewMoreNewest.setOnClickListener {
            mainActivity?.showNewestPastas()
        }

        txtWritePasta.setOnClickListener {
            mainActivity?.showSeriesListFragment()

            // Open the writer shortly after the series list has been shown
            Handler().postDelayed({
                // The delayed call goes through mainActivity?, so nothing happens if the
                // fragment has no main activity by the time the delay ends.
                mainActivity?.checkLoginThenWrite()
            }, 500)
        }

        // Attached only after all click listeners are wired, so any results the presenter delivers
        // land on a fully set-up view.
        presenter.attachView()
        adView.loadAd(adRequest)
    }

    /**
     * Lets HasAdView users reach the same banner that init loads.
     */
    override fun getAdView(): AdView = adView

    override fun showSingleNewestPasta(pasta: PastaStory) {

        viewMainNewest.visibility = View.VISIBLE

        imgMainNewest.loadImageOrDefault(context, pasta.thumbnail,
            R.drawable.book_1)

        txtMainNewestTitle.text = "Pasta of the day: ${pasta.title}"


        viewMainNewest.setOnClickListener {
            // Only three arguments are passed, so defaultImageResId takes the default declared by
            // the listener interface, since an override cannot declare its own.
            this@HomeFragment.onPastaStoryClicked(pasta, imgMainNewest, 0)
        }

    }

    override fun showCommunitySeries(communitySeriesList: List<CommunitySeries>) {

        // A new layout manager and adapter are built on each call, replacing whatever the row held
        // before.
        rvCommunity.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        val adapter = CommunitySeriesHomeAdapter(this@HomeFragment.activity,
            communitySeriesList, this)
        rvCommunity.adapter = adapter

    }

    private fun notifyAllAdapters() {
        rvNewest.adapter?.notifyDataSetChanged()
        rvFeatured.adapter?.notifyDataSetChanged()
        rvPopular.adapter?.notifyDataSetChanged()
        rvMostLinked.adapter?.notifyDataSetChanged()
        rvRequested.adapter?.notifyDataSetChanged()
    }

    override fun showPastas(pastas: List<PastaStory>, pageType: PageType) {

        // COMMUNITY and any other type map to null, so showPastas does nothing for them; community
        // data only arrives through showCommunitySeries.
        val recyclerView: RecyclerView? = when (pageType) {
            PageType.NEWEST -> rvNewest
            PageType.FEATURED -> rvFeatured
            PageType.POPULAR -> rvPopular
            PageType.MOST_LINKED -> rvMostLinked
            PageType.REQUESTED -> rvRequested
            else -> null
        }
        recyclerView?.visible()

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
            // Throws if the fragment has no context, for example after it has been detached.
            it.adapter = PastaStoryAdapter(context!!, pastas.asArrayList(), this)
        }
    }

    override fun showNoItemsFor(pageType: PageType) {
        val view: View? = when (pageType) {
            PageType.NEWEST -> {
                // An empty NEWEST result also hides the story-of-the-day view, not just the newest
                // row.
                viewMainNewest.visibility = View.GONE
                viewNewest
            }
            PageType.FEATURED -> viewFeatured
            PageType.POPULAR -> viewPopular
            PageType.MOST_LINKED -> viewMostLinked
            PageType.REQUESTED -> viewRequested
            PageType.COMMUNITY -> viewCommunity
            else -> null
        }

        view?.visibility = View.GONE
        // Runs after every empty section, so the no-data state appears as soon as the last of the
        // five story sections is hidden.
        checkItemsVisibility()
    }

    private fun checkItemsVisibility() {
        // Community is not part of this check. If four sections are already gone and REQUESTED is
        // then reported empty, all five are hidden and the message and snackbar appear. Hiding
        // only COMMUNITY never triggers it.
        if (!viewNewest.isVisible() &&
            !viewFeatured.isVisible()
            && !viewPopular.isVisible()
            && !viewMostLinked.isVisible()
            && !viewRequested.isVisible()
        ) {

            txtNoDataAvailable.visible()
            showRetryDialog()
        }
    }

    private fun showRetryDialog() {
        Snackbar.make(scrollHome,
            R.string.internet_not_available, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.reload) {
                // Reload asks the main activity to show the home fragment again, which starts
                // loading from the beginning.
                mainActivity?.showHomeFragment()
            }.show()
    }

    override fun showLoaderFor(pageType: PageType) {
        updateLoaderVisibility(pageType, View.VISIBLE)
    }

    override fun hideLoaderFor(pageType: PageType) {
        updateLoaderVisibility(pageType, View.GONE)
    }

    /**
     * Unlike showPastas, this also covers COMMUNITY, so the community row has its own spinner.
     */
    private fun updateLoaderVisibility(pageType: PageType, visibility: Int) {
        val progressBar: ProgressBar? = when (pageType) {
            PageType.NEWEST -> pbNewest
            PageType.FEATURED -> pbFeatured
            PageType.POPULAR -> pbPopular
            PageType.MOST_LINKED -> pbMostLinked
            PageType.REQUESTED -> pbRequested
            PageType.COMMUNITY -> pbCommunity
            else -> null
        }

        progressBar?.let {
            it.visibility = visibility
        }
    }

    override fun onPastaStoryClicked(pasta: PastaStory, thumbnailView: View,
                                     position: Int, defaultImageResId: Int) {

        val intent = Intent(this@HomeFragment.activity,
            PastaStoryInfoActivity::class.java)
        intent.putExtra(PastaStoryInfoActivity.BDL_STORY, pasta)
        intent.putExtra(PastaStoryInfoActivity.BDL_DEFAULT_IMG_ID, defaultImageResId)

        // The destination activity must give its view the same transition name, "thumbnailtrans",
        // for the shared-element animation to connect. The activity!! call throws before
        // startActivity if the fragment is detached.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@HomeFragment
            .activity!!, thumbnailView, "thumbnailtrans")

        getActivity()?.startActivity(intent, options.toBundle())
    }

    override fun onCommunitySeriesClicked(communitySeries: CommunitySeries) {
        mainActivity?.showCommunityPastas(communitySeries)
    }

    override fun showMessage(stringResId: Int) {
        // Resolves the resource to text and reuses the String overload, so both forms show the
        // same short snackbar.
        showMessage(getString(stringResId))
    }

    override fun showMessage(message: String) {
        Snackbar.make(scrollHome, message, Snackbar.LENGTH_SHORT).show()
    }
}
