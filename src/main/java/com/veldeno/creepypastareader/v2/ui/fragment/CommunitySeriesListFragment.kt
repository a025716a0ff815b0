/*
 * Lists community series fetched through an injected presenter, along with a write button, an
 * empty-state text, a banner ad and a reload prompt. Dagger fills the presenter, ad request and
 * app in onAttach. init then sets up the list and the button and asks the presenter to load
 * through attachView. The presenter answers through showCommunitySeriesList and
 * checkDataAvailability. Loading and messages are shown inside the layout with a ProgressBar and
 * Snackbars, rather than the base dialog and Toasts.
 */
package com.veldeno.creepypastareader.v2.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.extension.gone
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.extension.isVisible
import com.veldeno.creepypastareader.v2.extension.visible
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.ui.adapter.CommunitySeriesAdapter
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import com.veldeno.creepypastareader.v2.ui.mvp.contract.CommunitySeriesListContract
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import store.dpos.com.v2.ui.interfaces.HasPresenter

class CommunitySeriesListFragment : BaseFragment(), CommunitySeriesListContract.View,
        HasPresenter, HasAdView , CommunitySeriesAdapter.OnCommunitiSeriesClickListener {

    @Inject
    override lateinit var presenter: CommunitySeriesListContract.Presenter
    @Inject
    lateinit var adRequest: AdRequest
    @Inject
    lateinit var app : CreepyPastaApp


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_community_series_list, container, false)
    }

    override fun onAttach(context: Context?) {
        // Injection comes before super.onAttach so the fields are already set when any later
        // lifecycle code or init reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun init() {
        requireView().findViewById<RecyclerView>(R.id.rvCommunitySeries).run {
            layoutManager = LinearLayoutManager(activity)
        }

        requireView().findViewById<FloatingActionButton>(R.id.fabWritePasta).run {
            setOnClickListener{
                mainActivity?.checkLoginThenWrite()
            }
        }

        // Starts the load; the reload action in the retry prompt calls it again.
        presenter.attachView()

        val adView = requireView().findViewById<AdView>(R.id.adView)
        adView.loadAd(adRequest)
    }

    override fun getAdView(): AdView = requireView().findViewById<AdView>(R.id.adView)

    override fun showCommunitySeriesList(communitySeriesList: List<CommunitySeries>) {
        // Each call replaces the adapter with a new one, and only after a list has been delivered
        // is the write button made visible.
        val adapter = CommunitySeriesAdapter(activity,communitySeriesList,this)
        requireView().findViewById<RecyclerView>(R.id.rvCommunitySeries).adapter = adapter
        adapter.notifyDataSetChanged()

        requireView().findViewById<FloatingActionButton>(R.id.fabWritePasta).visible()
    }

    override fun onCommunitySeriesClicked(communitySeries: CommunitySeries) {
        mainActivity?.showCommunityPastas(communitySeries)
    }

    override fun checkDataAvailability() {
        // Elvis binds tighter than ==, so the flag is true when the list has no adapter yet or
        // zero items; for example, a null adapter gives 0 == 0. If the empty-state text ends up
        // visible, a reload prompt follows.
        requireView().findViewById<TextView>(R.id.txtNoDataAvailable).goneOrVisible(requireView().findViewById<RecyclerView>(R.id.rvCommunitySeries).adapter?.itemCount ?: 0 == 0)
        if(requireView().findViewById<TextView>(R.id.txtNoDataAvailable).isVisible()){
            showRetryDialog()
        }
    }

    private fun showRetryDialog() {
        // Indefinite, so the prompt stays until its reload action reruns attachView or another
        // Snackbar replaces it.
        Snackbar.make(requireView().findViewById(R.id.viewSeriesContainer),
                R.string.internet_not_available,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.reload) { presenter.attachView() }
                .show()
    }


    /**
     * Only the no-argument variant is overridden; the overload that takes a string resource still
     * uses the base ProgressDialog.
     */
    override fun showLoadingIndicator() {
        requireView().findViewById<ProgressBar>(R.id.pbCommunitySeries).visible()
    }

    override fun hideLoadingIndicator() {
        requireView().findViewById<ProgressBar>(R.id.pbCommunitySeries).gone()
    }

    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }

    override fun showMessage(message: String) {
        // Short Snackbars anchored to the series container replace the base Toasts for this
        // screen.
        Snackbar.make(requireView().findViewById(R.id.viewSeriesContainer),
                message,
                Snackbar.LENGTH_SHORT)
                .show()
    }
}
