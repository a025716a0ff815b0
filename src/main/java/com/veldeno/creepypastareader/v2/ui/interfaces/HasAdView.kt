/*
 * Lets a screen hand its ad banner to BaseContract.View.checkAdView for showing or hiding.
 */
package com.veldeno.creepypastareader.v2.ui.interfaces

import com.google.android.gms.ads.AdView

interface HasAdView {
    fun getAdView(): AdView
}
