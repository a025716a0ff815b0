/*
 * Base for the app's fragments: it implements the shared view contract with a non-cancelable
 * ProgressDialog for loading, Toasts for messages and themed AlertDialogs. The lifecycle hooks fix
 * an order for subclasses. The dialog is created in onCreate, and the host activity is kept in
 * onAttach when it is a NewMainActivity. Once the view exists, init and then checkAdView run, and
 * destroyPresenter runs before the framework's onDestroy.
 */
package com.veldeno.creepypastareader.v2.ui.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract

abstract class BaseFragment :Fragment(),BaseContract.View{
    var progressDialog: ProgressDialog? = null
    /**
     * Stays null when attached to any other activity, so every call made through it is skipped.
     */
    var mainActivity: NewMainActivity? = null

    /**
     * Throws IllegalStateException when called before onCreateView has returned a view or after
     * the view is torn down; init can rely on it because it runs from onViewCreated.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        checkAdView()
    }

    override fun onDestroy() {
        destroyPresenter()
        super.onDestroy()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if(context is NewMainActivity){
            mainActivity = context
        }

    }

    override fun showBasicDialog(
            context: Context,
            titleResId: Int,
            messageResId: Int,
            positiveResId: Int,
            negativeResId: Int,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?
    ) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.dialog_light))
        builder
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(positiveResId) { _, _ ->
                    positiveAction?.invoke() ?: Unit
                }
                .setNegativeButton(negativeResId) { _, _ ->
                    negativeAction?.invoke() ?: Unit
                }
                .create().show()
    }

    override fun showLoadingIndicator() {
        // Falls back to the generic loading text when no message resource is given.
        showLoadingIndicator(R.string.loading)
    }

    override fun showLoadingIndicator(stringResId: Int) {
        progressDialog?.setMessage(getString(stringResId))
        progressDialog?.show()
    }

    override fun hideLoadingIndicator() {
        progressDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }
}
