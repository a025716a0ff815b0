/*
 * Kotlin extensions on Android views: short setters and checks for a view's visibility, and a
 * loader that fills an ImageView through Picasso and falls back to a placeholder drawable.
 */
package com.veldeno.creepypastareader.v2.extension

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.veldeno.creepypastareader.R
import com.squareup.picasso.Picasso

/**
 * This section contain code for anything related with View extension
 * Esta sección contiene codigo para cualquier cosa relacionada con View extension
 */

/**********************************************************************************************************************/
/** Functions to manage visibility **/
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.goneOrVisible(isVisible: Boolean) {
    // GONE removes the view from layout, while INVISIBLE in the variant below hides it but keeps
    // its space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.invisibleOrVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

val View.isGone: Boolean
    get() {
        return this.visibility == View.GONE
    }


/**********************************************************************************************************************/
/** Image loader **/
fun ImageView.loadImageOrDefault(context: Context?, url: String?, placeHolder: Int = R.drawable.book_placeholder) {
    // A null or blank url loads the placeholder resource itself. Otherwise the placeholder shows
    // until the url image arrives. Both are scaled to fill the view and cropped.
    if (url == null || url.isBlank()) {
        Picasso.with(context).load(placeHolder)
            .fit()
            .centerCrop().into(this)
    } else {
        Picasso.with(context).load(url)
            .placeholder(placeHolder)
            .fit()
            .centerCrop().into(this)
    }
}
