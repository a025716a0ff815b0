/*
 * Shared base for activities implementing BaseContract.View, owning one non-cancelable progress
 * dialog for loading states, showing messages as long toasts and building two-button alert
 * dialogs. Subclasses supply init and checkAdView, which run on every onStart, so work done there
 * repeats each time the activity becomes visible. Subclasses also supply destroyPresenter, which
 * runs in onDestroy.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ContextThemeWrapper
import android.widget.Toast

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract

abstract class BaseActivity : AppCompatActivity(),
        BaseContract.View{

    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onStart calls init; setCancelable(false) stops a
        // back press from dismissing it while loading.
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        init()
        checkAdView()
    }

    override fun showBasicDialog(context: Context,
                              titleResId: Int,
                              messageResId: Int,
                        positiveResId: Int,
                        negativeResId: Int,
                              positiveAction: (() -> Unit)?,
                                negativeAction : (() -> Unit)?) {
        // Themed with dialog_light through a wrapper around the given context; a null action
        // leaves that button only closing the dialog.
        AlertDialog.Builder(ContextThemeWrapper(context, R.style.dialog_light))
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(positiveResId) { _, _ -> positiveAction?.invoke() }
                .setNegativeButton(negativeResId) { _, _ -> negativeAction?.invoke() }
                .create()
                .show()
    }

    override fun onDestroy() {
        // Presenter teardown runs before the framework's own destroy.
        destroyPresenter()
        super.onDestroy()
    }

    override fun showLoadingIndicator(){
        showLoadingIndicator(R.string.loading)
    }

    override fun showLoadingIndicator(@StringRes stringResId: Int) {
        progressDialog?.setMessage(getString(stringResId))
        progressDialog?.show()
    }

    override fun hideLoadingIndicator(){
        progressDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The String overload is overridable, so subclasses that change it also change how resource
     * messages appear.
     */
    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }
}
