/*
 * Shows a grid of pasta stories for one page type and hands all loading to the injected presenter,
 * which pushes results back through showPastas, updateLoadMore and the message methods.
 * newInstance stores the page type and extra parameter as arguments, onCreate reads them back, and
 * init wires refresh, search, filter spinner and ad before calling presenter.attachView. The
 * adapter field and isSearch are shared state: refresh, search and filter changes null the adapter
 * so the next showPastas builds a fresh list, and isSearch decides whether "load more" continues a
 * search or the plain listing. A tapped story opens the info activity for a result, which then
 * removes or updates that row.
 */
package com.veldeno.creepypastareader.v2.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.utils.ClassicCategoryMgr
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.extension.asArrayList
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.extension.isVisible
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.RedditType
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.activity.PastaStoryInfoActivity
import com.veldeno.creepypastareader.v2.ui.adapter.PastaStoryAdapter
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryListContract
import com.veldeno.creepypastareader.v2.util.PastaFilter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.jaredrummler.materialspinner.MaterialSpinner
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_pasta_story_list.*
import store.dpos.com.v2.ui.interfaces.HasPresenter

class PastaStoryListFragment : BaseFragment(), PastaStoryListContract.View, HasPresenter, HasAdView, PastaStoryAdapter.OnPastaStoryClickListener {

    /**
     * Stays FEATURED only until onCreate reads the arguments; every presenter call passes it along
     * with extraParam.
     */
    var pageType = PageType.FEATURED
    var extraParam: String? = null

    /**
     * True after a search was submitted, and set back to false by refresh, filter changes and
     * reload, so onLoadMoreClicked pages through the right source.
     */
    var isSearch = false

    @Inject
    lateinit var app: CreepyPastaApp
    @Inject
    lateinit var adRequest: AdRequest
    @Inject
    override lateinit var presenter: PastaStoryListContract.Presenter

    /**
     * While null, the next showPastas creates a new adapter; otherwise results are appended to the
     * existing one.
     */
    var adapter: PastaStoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pasta_story_list, container, false)
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so the presenter, app and ad request are set before
        // any lifecycle code, including init, reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onResume() {
        super.onResume()
        // Redraws rows on return, for example after the info activity changed a story's state.
        rvPastaStoryList.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument falls back to FEATURED, but a stored string that is not an enum name
        // makes valueOf throw.
        pageType = PageType.valueOf(arguments?.getString(BDL_PAGE_TYPE)?:PageType.FEATURED.name)
        extraParam = arguments?.getString(BDL_EXTRA_PARAM,null)

    }

    override fun getAdView(): AdView {
        return adView
    }

    override fun init() {

        // The column count comes from an integer resource, with 3 used only when there is no
        // activity.
        rvPastaStoryList.layoutManager = GridLayoutManager(activity, activity?.resources?.getInteger(R.integer.pasta_row_count) ?: 3)

        updateSpinner()

        swipePastaList.setOnRefreshListener {
            isSearch = false
            // Passing false keeps the old rows visible while refreshing; only the field is
            // cleared, so the next showPastas replaces the list.
            resetAdapter(false)
            presenter.refreshData(pageType, extraParam)
        }
        fabSearchPasta.setOnClickListener { showSearchDialog() }

        rvPastaStoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    // && binds tighter than ||, so any downward scroll hides the button, while an
                    // upward scroll hides it only if it is shown.
                    dy > 0 || dy < 0 && fabSearchPasta.isShown -> fabSearchPasta.hide()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The search button comes back whenever scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) fabSearchPasta.show()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adView.loadAd(adRequest)

        presenter.attachView(pageType, extraParam)
    }

    private fun showSearchDialog() {
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_search, null)
        val edtSearch = view.findViewById<EditText>(R.id.edtSearch)
        val dlgSearch = AlertDialog.Builder(ContextThemeWrapper(context, R.style.dialog_light))
                .setTitle(getString(R.string.search_from) + " ${activity?.title}")
                .setView(view)
                .setPositiveButton(R.string.search) { _, _ -> performSearch(edtSearch.text.toString()) }
                .create()
        // Lets the keyboard's search key submit too; returning false leaves the event unconsumed.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dlgSearch.dismiss()
                performSearch(edtSearch.text.toString())
            }
            false
        }
        dlgSearch.show()
    }

    private fun performSearch(query: String) {
        isSearch = true
        // Unlike refresh, the RecyclerView is emptied at once so stale rows do not show under
        // search results.
        resetAdapter(true)
        presenter.searchPastas(query)
    }

    private fun resetAdapter(andRecyclerView: Boolean = true) {
        adapter = null
        if (andRecyclerView) rvPastaStoryList.adapter = null
    }

    private fun updateSpinner() {

        // The filter spinner appears only for CATEGORY, REDDIT and ALL_WIKIA pages.
        spinnerType.goneOrVisible(pageType == PageType.CATEGORY || pageType == PageType.REDDIT || pageType == PageType.ALL_WIKIA)

        when {
            pageType == PageType.CATEGORY -> {
                spinnerType.setItems(PastaFilter.getCategoriesFilter());
                spinnerType.setSelectedIndex(ClassicCategoryMgr.getInstance().getIndex(extraParam))
            }
            pageType == PageType.REDDIT -> {
                spinnerType.setItems(PastaFilter.getRedditFilters());
                // The initial selection is the Reddit type passed in extraParam; none means HOT, as
                // the presenter loads it.
                spinnerType.setSelectedIndex(RedditType.values().indexOfFirst { it.usableName == extraParam }.coerceAtLeast(0))
            }
            pageType == PageType.ALL_WIKIA -> spinnerType.setItems(PastaFilter.getAllWikiFilters());
        }


        // The listener is attached only when the spinner is shown, so other page types never
        // change extraParam here.
        if (spinnerType.isVisible()) {
            spinnerType.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
                if (item != null) {
                    isSearch = false
                    resetAdapter()

                    // Maps the chosen label to the parameter the presenter expects: for REDDIT
                    // "HOT" becomes "hot", for ALL_WIKIA "ALL" becomes null, and category labels
                    // pass unchanged.
                    extraParam = if (pageType == PageType.REDDIT) {
                        item.toLowerCase()
                    } else if (pageType == PageType.ALL_WIKIA) {
                        if (item == "ALL") null
                        else item.toLowerCase()
                    } else {
                        item
                    }

                    // Re-attaching with the new parameter reloads the list; the adapter was
                    // already cleared above.
                    presenter.attachView(pageType, extraParam)
                }
            })
        }
    }

    override fun showLoadingIndicator() {
        // Posting defers the change to the view's queue; the ?. inside the block checks the view
        // again when the block runs.
        swipePastaList.post({ swipePastaList?.isRefreshing = true })
    }

    override fun hideLoadingIndicator() {
        swipePastaList.post({ swipePastaList?.isRefreshing = false })
    }

    override fun showPastas(pastas: List<PastaStory>, hasLoadMore: Boolean) {
        if (adapter == null) {
            adapter = PastaStoryAdapter(activity, pastas.asArrayList(), this, hasLoadMore)
            rvPastaStoryList.adapter = adapter
        } else {
            adapter?.addPastas(pastas)
        }

        // Set even on a newly built adapter, so a later updateLoadMore and this path end in the
        // same state.
        adapter?.hasLoadMore = hasLoadMore
        adapter?.notifyDataSetChanged()

        checkDataAvailability()
    }

    override fun checkDataAvailability() {
        // A missing adapter counts as empty, so the no-data text shows until the first results
        // arrive.
        txtNoDataAvailable.goneOrVisible(adapter?.pastas?.isEmpty() ?: true)

        if (txtNoDataAvailable.isVisible()) {
            // For online page types while offline, a reload prompt replaces the "no pastas"
            // message.
            if (pageType.isOnline()) {
                if (!app.isOnline()) {
                    showReloadData()
                    return
                }
            }
            showMessage(R.string.no_pastas_found)
        }
    }

    private fun showReloadData() {
        Snackbar.make(swipePastaList, R.string.internet_not_available, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.reload, { v ->
                    isSearch = false
                    // Reload re-attaches with the current parameters and leaves the existing
                    // adapter in place.
                    presenter.attachView(pageType, extraParam)
                })
                .show()
    }

    override fun onPastaStoryClicked(pasta: PastaStory, thumbnailView: View, position: Int, defaultImageResId: Int) {

        val intent = Intent(activity, PastaStoryInfoActivity::class.java)
        intent.putExtra(PastaStoryInfoActivity.BDL_STORY, pasta)
        intent.putExtra(PastaStoryInfoActivity.BDL_DEFAULT_IMG_ID, defaultImageResId)
        intent.putExtra(PastaStoryInfoActivity.BDL_POSITION, position)

        if (pageType == PageType.COMMUNITY) {
            // Community stories also carry the table name derived from extraParam; a null
            // extraParam is parsed as an empty string.
            intent.putExtra(PastaStoryInfoActivity.BDL_PASTA_TABLE_NAME, CommunitySeries.parseExtraParamToCommunity(extraParam?:"")?.tableName)
        }

        // The shared-element name "thumbnailtrans" has to match the one used by the info activity
        // for the thumbnail transition.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, thumbnailView, "thumbnailtrans")
        startActivityForResult(intent, REQ_READ_PASTA, options.toBundle())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("ASD", "Req: $requestCode")

        when (requestCode) {
            REQ_READ_PASTA -> {

                // Without returned data the position is -1 and the story null.
                val positionClicked = data?.getIntExtra(PastaStoryInfoActivity.BDL_POSITION, -1) ?: -1
                val newPasta = data?.getParcelableExtra<PastaStory>(PastaStoryInfoActivity.BDL_STORY)

                Log.d("ASD", "POSTITION: ${positionClicked}")
                Log.d("ASD", "isNull = ${newPasta == null}")

                when (resultCode) {
                    // RES_DELETE drops the row at the returned position; RES_UPDATE replaces it
                    // only when a story came back.
                    PastaStoryInfoActivity.RES_DELETE -> adapter?.removeItemAt(positionClicked)
                    PastaStoryInfoActivity.RES_UPDATE -> if(newPasta != null) adapter?.updateItemAt(positionClicked, newPasta)
                }
            }
        }
    }

    /**
     * The adapter's load-more control routes here, and isSearch picks search paging or normal
     * paging.
     */
    override fun onLoadMoreClicked() {
        if (!isSearch)
            presenter.loadMore()
        else
            presenter.searchMore()
    }

    /**
     * Lets the presenter turn the load-more control on or off without sending new items.
     */
    override fun updateLoadMore(hasLoadMore: Boolean) {
        adapter?.hasLoadMore = hasLoadMore
        adapter?.notifyDataSetChanged()
    }

    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }

    override fun showMessage(message: String) {
        Snackbar.make(swipePastaList, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {

        /**
         * Request code checked in onActivityResult to recognise returns from the info activity.
         */
        val REQ_READ_PASTA = 0

        val BDL_PAGE_TYPE = "BDL_PAGE_TYPE"
        val BDL_EXTRA_PARAM = "BDL_EXTRA_PARAM"

        /**
         * The page type is stored by enum name, and onCreate turns it back with valueOf; a null
         * extraParam is stored as null and reads back as null.
         */
        fun newInstance(pageType: PageType, extraParam: String? = null): PastaStoryListFragment {

            val fragment = PastaStoryListFragment()

            val bundle = Bundle()
            bundle.putString(BDL_PAGE_TYPE, pageType.name)
            bundle.putString(BDL_EXTRA_PARAM,extraParam)

            fragment.arguments = bundle

            return fragment
        }
    }
}
