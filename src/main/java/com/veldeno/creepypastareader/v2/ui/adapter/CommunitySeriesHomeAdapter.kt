/*
 * Shows community series rows for a home screen with the same binding as CommunitySeriesAdapter,
 * but inflated from adapter_community_home. Each bound row loads the series imageLink with a black
 * placeholder, sets the series name and reports clicks through this adapter's own listener
 * interface. communitySeriesList sets the row count, and position n binds element n.
 */
package com.veldeno.creepypastareader.v2.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.loadImageOrDefault
import com.veldeno.creepypastareader.v2.model.CommunitySeries

import kotlinx.android.synthetic.main.adapter_community_home.view.*

class CommunitySeriesHomeAdapter(
        var context: Context?,
        var communitySeriesList: List<CommunitySeries>,
        var onCommunitiSeriesClickListener: OnCommunitiSeriesClickListener?
) : RecyclerView.Adapter<CommunitySeriesHomeAdapter.ViewHolder>() {

    // This is a separate type from CommunitySeriesAdapter's interface of the same name, so a class
    // that implements only one of them cannot be passed to the other adapter.
    interface OnCommunitiSeriesClickListener {
        fun onCommunitySeriesClicked(communitySeries: CommunitySeries)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // bindCommunitySeries reads imgCategory and txtCategoryName from this layout's synthetic
        // accessors, so the layout must contain views with those ids.
        val layoutId = R.layout.adapter_community_home
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return communitySeriesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindCommunitySeries(communitySeriesList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindCommunitySeries(communitySeries: CommunitySeries) {
            itemView.imgCategory.loadImageOrDefault(
                    context = this@CommunitySeriesHomeAdapter.context,
                    url = communitySeries.imageLink,
                    placeHolder = android.R.color.black
            )
            itemView.txtCategoryName.text = communitySeries.seriesName
            // The listener is looked up at click time, not at bind time. A null listener makes the
            // click a no-op.
            itemView.setOnClickListener {
                this@CommunitySeriesHomeAdapter.onCommunitiSeriesClickListener?.onCommunitySeriesClicked(
                        communitySeries
                )
            }
        }

    }

}
