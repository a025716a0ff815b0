/*
 * Shows the classic categories in a two-column grid with a banner ad, and hands a tapped
 * category's name to the host activity. All setup happens in init, which runs only after the
 * inflated layout exists.
 */
package com.veldeno.creepypastareader.v2.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.adapters.ClassicCategoryAdapter
import com.veldeno.creepypastareader.v1.models.ClassicCategory
import com.veldeno.creepypastareader.v2.ui.interfaces.HasAdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class CategoryFragment : BaseFragment(), ClassicCategoryAdapter.OnCategoryClickListener, HasAdView {
    lateinit var adRequest: AdRequest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun init() {
        // The request registers two test devices, so those devices are served test ads instead of
        // live ones.
        adRequest = AdRequest.Builder()
                .addTestDevice("B0FE4E96DBD35FD812DD458C0E50174C")
                .addTestDevice("4AD677D05051E8CA0F12D3AA33916628")
                .build()

        // The fragment itself is the click listener, so taps arrive in onCategoryClick.
        val adapter = ClassicCategoryAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.rvCategoryList).run {
            layoutManager = GridLayoutManager(activity, 2)
            this.adapter = adapter
        }

        requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }

    override fun getAdView(): AdView = requireView().findViewById(R.id.adView)

    override fun onCategoryClick(category: ClassicCategory?) {
        // A null category sends an empty name, and without a NewMainActivity host nothing happens
        // at all.
        mainActivity?.showPastaListWithCategory(category?.categoryName ?: "")
    }
}
