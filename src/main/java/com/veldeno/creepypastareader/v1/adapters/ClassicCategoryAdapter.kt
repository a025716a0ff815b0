/*
 * Shows the fixed categories from ClassicCategoryMgr as rows of names, and reports the category of
 * a tapped row to onCategoryClickListener. The listener can be null or replaced at any time. Each
 * tap reads its current value, and while it is null taps do nothing.
 */
package com.veldeno.creepypastareader.v1.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.models.ClassicCategory
import com.veldeno.creepypastareader.v1.utils.ClassicCategoryMgr

import kotlinx.android.synthetic.main.adapter_classic_category.view.*

class ClassicCategoryAdapter(
    var onCategoryClickListener: OnCategoryClickListener?
) : RecyclerView.Adapter<ClassicCategoryAdapter.ViewHolder>() {

    // Starts as the manager's shared list; assigning another list needs a notify call before the
    // rows change.
    var categories: List<ClassicCategory> = ClassicCategoryMgr.getInstance().categories

    interface OnCategoryClickListener {
        fun onCategoryClick(category: ClassicCategory?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_classic_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindCategory(categories[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds only the name; the click target is the whole row, not the text view.
         */
        fun bindCategory(category: ClassicCategory) {
            itemView.txtClassicCategoryName.text = category.categoryName
            // Set on every bind, so a recycled row reports the category it shows now.
            itemView.setOnClickListener {
                // Reads the adapter's listener at tap time, so a listener set after binding still
                // receives the tap.
                this@ClassicCategoryAdapter.onCategoryClickListener?.onCategoryClick(category)
            }
        }
    }
}
