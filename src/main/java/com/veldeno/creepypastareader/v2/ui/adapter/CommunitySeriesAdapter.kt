/*
 * Lists community series in a RecyclerView, with each row inflated from adapter_category and
 * showing the series image and name. onBindViewHolder takes the series at the row's position in
 * communitySeriesList and passes it to the view holder. The holder loads imageLink through
 * loadImageOrDefault with the adapter's context and sets a click that reports that series to the
 * listener. No selection is tracked, and context, list and listener are read only when a row is
 * bound or clicked.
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

import kotlinx.android.synthetic.main.adapter_category.view.*

class CommunitySeriesAdapter(
    var context: Context?,
    var communitySeriesList: List<CommunitySeries>,
    var onCommunitiSeriesClickListener: OnCommunitiSeriesClickListener?
) : RecyclerView.Adapter<CommunitySeriesAdapter.ViewHolder>() {

    interface OnCommunitiSeriesClickListener {
        fun onCommunitySeriesClicked(communitySeries: CommunitySeries)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = R.layout.adapter_category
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
            // Black is passed as the placeholder, and the context handed over is the adapter's
            // nullable one rather than the row view's.
            itemView.imgCategory.loadImageOrDefault(
                context = this@CommunitySeriesAdapter.context,
                url = communitySeries.imageLink,
                placeHolder = android.R.color.black
            )
            itemView.txtCategoryName.text = communitySeries.seriesName
            // The listener property is read when the click happens, so replacing it affects rows
            // that are already bound. While it is null, a click calls nothing.
            itemView.setOnClickListener {
                this@CommunitySeriesAdapter.onCommunitiSeriesClickListener?.onCommunitySeriesClicked(
                    communitySeries
                )
            }
        }

    }

}
