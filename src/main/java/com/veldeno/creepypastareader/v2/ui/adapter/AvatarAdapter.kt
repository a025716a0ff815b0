/*
 * Fills a RecyclerView with avatar images, one row per entry of items, and gives the entry equal
 * to selectedAvatar a dark gray border while every other row gets white. A click on a row reports
 * that avatar to onAvatarClickListener and then stores it as selectedAvatar. Border colours are
 * set only inside bindAvatar, so they follow selectedAvatar as rows are bound.
 */
package com.veldeno.creepypastareader.v2.ui.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.model.Avatar

import kotlinx.android.synthetic.main.adapter_avatar.view.*

class AvatarAdapter(
    var onAvatarClickListener: OnAvatarClickListener,
    var selectedAvatar: Avatar
) : RecyclerView.Adapter<AvatarAdapter.ViewHolder>() {

    // Defaults to every Avatar constant in declaration order, and position n always shows
    // items[n].
    var items: Array<Avatar> = Avatar.values()

    interface OnAvatarClickListener {
        fun onAvatarClicked(avatar: Avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = R.layout.adapter_avatar
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindAvatar(items[position])
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindAvatar(avatar: Avatar) {

            itemView.imgAvatar.setImageResource(avatar.drawableId)

            // The listener runs before selectedAvatar is reassigned, so inside the callback
            // selectedAvatar still holds the previous choice.
            itemView.setOnClickListener {
                this@AvatarAdapter.onAvatarClickListener?.onAvatarClicked(avatar)
                this@AvatarAdapter.selectedAvatar = avatar
            }

            // A recycled view always has its border reset here, so an old dark gray border turns
            // white when the avatar no longer matches.
            if(selectedAvatar == avatar) {
                itemView.imgAvatar.setBorderColor(Color.DKGRAY)
            } else {
                itemView.imgAvatar.setBorderColor(Color.WHITE)
            }

        }

    }

}
