/*
 * Shows a vertical list of community series, where each row holds the series name and a horizontal
 * nested list of its pastas drawn by a PastaStoryAdapter with a load-more entry. Binding a row
 * builds a fresh nested adapter from that series' pastas. Taps on a pasta are forwarded to the
 * outer listener with the series' table name added. A load-more tap hands the series and that
 * row's nested adapter to the listener, so fetched items can be passed back through addPastas.
 */
package com.veldeno.creepypastareader.v2.ui.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.asArrayList
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunitySeriesWithPastas

class SeriesWithPastaAdapter(var context: Context, var seriesWithPastas: ArrayList<CommunitySeriesWithPastas>,
                             var onCommunitiSeriesClickListener: OnCommunitySeriesPastaClickListener) : RecyclerView.Adapter<SeriesWithPastaAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_series_with_pasta, parent, false))
    }

    override fun getItemCount(): Int {
        return seriesWithPastas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSeriesWithPasta(seriesWithPastas[position])
    }

    /**
     * Only appends to the backing list and makes no notify call, so the displayed rows change only
     * once the adapter is notified elsewhere.
     */
    fun addItem(communitySeriesWithPastas: CommunitySeriesWithPastas){
        seriesWithPastas.add(communitySeriesWithPastas)
    }

    /**
     * Meant for the nested adapter given out by onLoadMoreClicked: it appends the new pastas and
     * redraws that whole nested list, while the outer list is left untouched.
     */
    fun addPastas(pastas: List<PastaStory>,adapter: PastaStoryAdapter){
        adapter.addPastas(pastas)
        adapter.notifyDataSetChanged()

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSeriesWithPasta(seriesWithPastas: CommunitySeriesWithPastas){
            itemView.findViewById<TextView>(R.id.txtSeriesName).text = seriesWithPastas.communitySeries?.seriesName
            itemView.findViewById<RecyclerView>(R.id.rvPastas).apply {
                layoutManager = LinearLayoutManager(this@SeriesWithPastaAdapter.context, RecyclerView.HORIZONTAL, false)
                // A new layout manager and nested adapter are built on every bind, so a recycled
                // row shows only the series now bound; pastas must be non-null or the !! throws
                // NullPointerException.
                val pastaAdapter = PastaStoryAdapter(this@SeriesWithPastaAdapter.context, seriesWithPastas.pastas!!.asArrayList(), hasLoadMore = true)
                adapter = pastaAdapter
                pastaAdapter.onPastaStoryClickListener = object : PastaStoryAdapter.OnPastaStoryClickListener{
                    override fun onPastaStoryClicked(pasta: PastaStory, thumbnailView: View, position: Int, defaultImageResId: Int) {
                        // The table name falls back to an empty value when either communitySeries
                        // or its tableName is null.
                        onCommunitiSeriesClickListener.onCommunitySeriesPastaClick(pasta,thumbnailView,position,defaultImageResId
                                ,seriesWithPastas.communitySeries?.tableName ?: "")
                    }

                    override fun onLoadMoreClicked() {
                        // The adapter is read from the row view at click time, so it is the one
                        // set by this row's latest bind.
                        onCommunitiSeriesClickListener.onLoadMoreClicked(seriesWithPastas,
                                itemView.findViewById<RecyclerView>(R.id.rvPastas).adapter as PastaStoryAdapter)
                    }

                }

            }
        }
    }

    /**
     * Receives pasta taps tagged with their series' table name, and load-more requests that carry
     * the series plus its nested adapter.
     */
    interface OnCommunitySeriesPastaClickListener{
        fun onCommunitySeriesPastaClick(pasta: PastaStory, thumbnailView: View,position: Int,defaultImageResId: Int,tableName: String)

        fun onLoadMoreClicked(communitySeries: CommunitySeriesWithPastas,adapter: PastaStoryAdapter)
    }
}
