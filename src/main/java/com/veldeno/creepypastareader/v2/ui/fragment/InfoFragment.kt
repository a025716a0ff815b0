/*
 * Shows the app's info screen, wiring five buttons in the fragment_info layout once init runs. Two
 * buttons open read-only dialogs built the same way, two hand off to the hosting activity's app
 * object, and one opens an external web page through an ACTION_VIEW intent.
 */
package com.veldeno.creepypastareader.v2.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.veldeno.creepypastareader.R

class InfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_info, container, false)
    }

    /**
     * Uses view!!, so it must run only after onCreateView has produced a view, and each lookup
     * expects that button id in the layout. The rate and more-apps taps do nothing while
     * mainActivity or its app is null.
     */
    override fun init() {
        view!!.findViewById<Button>(R.id.btnFollow).setOnClickListener { visitWebsite() }
        view!!.findViewById<Button>(R.id.btnRate).setOnClickListener { mainActivity?.app?.openAppRating() }
        view!!.findViewById<Button>(R.id.btnMoreApps).setOnClickListener { mainActivity?.app?.showMoreApps() }
        view!!.findViewById<Button>(R.id.btnCredits).setOnClickListener { showCreditsDialog() }
        view!!.findViewById<Button>(R.id.btnFaqs).setOnClickListener { showFAQsDialog() }
    }

    private fun showFAQsDialog() {
        val content = layoutInflater.inflate(R.layout.dialog_faqs, null)
        // The theme wrapper applies dialog_light. With setCancelable(false), back presses and
        // outside taps don't close the dialog, so the Done button with its null listener is the
        // only way to dismiss it.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.dialog_light))
                .setTitle(getString(R.string.faqs))
                .setView(content)
                .setNegativeButton(R.string.done, null)
                .setCancelable(false)
                .create()
        dialog.show()
    }

    private fun showCreditsDialog() {
        val credits = layoutInflater.inflate(R.layout.dialog_credits, null)
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.dialog_light))
                .setTitle(getString(R.string.credits))
                .setView(credits)
                .setNegativeButton(R.string.done, null)
                .setCancelable(false)
                .create()
        dialog.show()
    }

    fun visitWebsite() {
        val uri = Uri.parse("https://twitter.com/example_account")
        val openLink = Intent(Intent.ACTION_VIEW, uri)
        startActivity(openLink)
    }

}
