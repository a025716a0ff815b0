/*
 * Shows a list of stories in a RecyclerView, with an optional extra row at the end that asks for
 * more stories. The row count and the binding step both use pastas and hasLoadMore, so a position
 * below pastas.size is a story and the one after it is the load-more row. Story rows get a
 * placeholder image, a quality badge and a read mark, which comes from a Realm lookup on every
 * bind. Taps on either kind of row go to the optional listener, and the index methods change the
 * list in place and then notify the view.
 */
package com.veldeno.creepypastareader.v2.ui.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.extension.loadImageOrDefault
import com.veldeno.creepypastareader.v2.model.ReadPasta
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.vicpin.krealmextensions.queryFirst
import kotlinx.android.synthetic.main.adapter_pasta_story.view.*

class PastaStoryAdapter(var context: Context?,
                        var pastas: ArrayList<PastaStory>,
                        var onPastaStoryClickListener: OnPastaStoryClickListener? = null,
                        var hasLoadMore:Boolean = false): RecyclerView.Adapter<PastaStoryAdapter.ViewHolder>(){

    interface OnPastaStoryClickListener{
        /**
         * defaultImageResId carries the placeholder the row actually showed, so the receiver can
         * show the same image.
         */
        fun onPastaStoryClicked(pasta: PastaStory, thumbnailView: View, position: Int, defaultImageResId: Int = R.drawable.book_1)
        fun onLoadMoreClicked() {}
    }

    // Ten placeholder images that rows use in turn when a story has no thumbnail of its own.
    val ids: Array<Int> = arrayOf(R.drawable.book_1, R.drawable.book_2, R.drawable.book_3, R.drawable.book_4,
            R.drawable.book_5, R.drawable.book_6, R.drawable.book_7, R.drawable.book_8, R.drawable.book_9, R.drawable.book_10)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_pasta_story, parent, false))
    }

    override fun getItemCount(): Int {
        // For example, 20 stories with hasLoadMore set give 21 rows, and the last one is the
        // load-more row.
        return pastas.size + if(hasLoadMore) 1 else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position < pastas.size) {
            holder.bindPastaStory(pastas[position], position)
        } else {
            holder.showLoadMore()
        }

    }

    inner class ViewHolder(itemView: View):
            RecyclerView.ViewHolder(itemView){
        fun bindPastaStory(pastaStory: PastaStory, position: Int) {
            // Holders are reused between the two row kinds, so both visibilities are reset on
            // every bind.
            itemView.viewPasta.visibility = View.VISIBLE
            itemView.imgViewMore.visibility = View.GONE

            // Position 13 gives 13 % 10 = 3, so that row uses book_4.
            val imgId = ids[position%10]
            itemView.imgThumbnail.loadImageOrDefault(context, pastaStory.thumbnail, imgId)
            itemView.txtPastaTitle.text = pastaStory.title
            itemView.viewPasta.setOnClickListener {
                // The listener gets the position from bind time, not the holder's current
                // position.
                onPastaStoryClickListener?.onPastaStoryClicked(pastaStory, itemView.imgThumbnail, position, imgId)
            }

            //Change color of rating badge depending on quality
            val quality = pastaStory.realQuality
            // The badge is hidden when there is no quality value. Otherwise a quality of 5 or less
            // gets red and a quality of 6 or more gets green.
            itemView.txtRating.goneOrVisible(quality != null)
            if(quality != null) {
                itemView.txtRating.text = quality.toString()
                itemView.txtRating.setBackgroundResource(
                    if (quality <= 5) R.color.custom_red else R.color.custom_green
                )
            }

            // This runs a Realm query each time a row is bound.
            itemView.imgRead.goneOrVisible(isStoryRead(pastaStory.id))
            val newColor = Color.parseColor("#c33131")
            itemView.imgRead.setColorFilter(newColor)
        }

        fun showLoadMore(){
            itemView.viewPasta.visibility = View.GONE
            itemView.imgViewMore.visibility = View.VISIBLE
            itemView.setOnClickListener{
                onPastaStoryClickListener?.onLoadMoreClicked()
            }
        }
    }

    fun removeItemAt(idx: Int){
        // An index outside the list is ignored and nothing is notified.
        if(idx < pastas.size && idx >= 0){
            pastas.removeAt(idx)
            notifyItemRemoved(idx)
            notifyDataSetChanged()
        }
    }

    fun updateItemAt(idx: Int, pasta:PastaStory){
        if(idx < pastas.size && idx >= 0) {
            pastas[idx] = pasta
            notifyItemChanged(idx)
        }
    }

    fun addPastas(pastas: List<PastaStory>){
        this.pastas.addAll(pastas)
    }

    private fun isStoryRead(storyId: String?): Boolean{
        // A story counts as read when any ReadPasta record has a pastaId equal to storyId.
        val pasta = ReadPasta().queryFirst { equalTo("pastaId", storyId) }
        return pasta != null
    }
}
