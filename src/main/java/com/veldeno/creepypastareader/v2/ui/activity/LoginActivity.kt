/*
 * Login screen that checks typed credentials and hands them to the injected presenter. When the
 * presenter calls proceedLogin, the screen returns RESULT_LOGIN and closes. It also opens
 * registration and offers a reset dialog that sends a valid email to the presenter. Messages
 * appear as long snackbars on containerLogin instead of the base toasts.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.view.ContextThemeWrapper
import android.widget.EditText

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.isValidEmail
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import com.veldeno.creepypastareader.v2.ui.mvp.contract.LoginContract

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

import store.dpos.com.v2.ui.interfaces.HasPresenter

class LoginActivity : BaseActivity(),
        LoginContract.View,
        HasPresenter{

    companion object {
        val RESULT_LOGIN = 0
        val RESULT_NO_ACTION = Activity.RESULT_FIRST_USER
    }

    @Inject
    override lateinit var presenter: LoginContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so presenter is set before any lifecycle callback uses
        // it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Leaving without logging in, for example by pressing back, reports RESULT_NO_ACTION to
        // the caller.
        setResult(RESULT_NO_ACTION)
    }

    override fun init(){
        // Synthetic view references resolve because setContentView ran in onCreate before onStart
        // calls init.
        btnLogin.setOnClickListener { validateThenLogin() }
        btnForgot.setOnClickListener { showForgotDialog() }
        btnRegister.setOnClickListener { showRegisterActivity() }
    }

    private fun showRegisterActivity() {
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    private fun showForgotDialog() {
        val edt = EditText(this)
        edt.setHint(R.string.email)
        edt.setTextColor(Color.BLACK)
        edt.setHintTextColor(Color.GRAY)

        AlertDialog.Builder(ContextThemeWrapper(this, R.style.dialog_light))
                .setView(edt)
                .setMessage(R.string.forgot_password_text)
                .setPositiveButton(R.string.`request`) { _, _ ->
                    val email = edt.text.toString()
                    when{
                        // An invalid address shows an error, and the dialog still closes because
                        // the positive button dismisses it.
                        !email.isValidEmail() -> showMessage(R.string.enter_correct_email)
                        else -> presenter.requestPassword(email)
                    }
                }
                .create().show()
    }

    private fun validateThenLogin(){
        val email = edtEmail.text.toString()
        val password = edtPassword.text.toString()

        when{
            email.isBlank() || password.isBlank() -> showMessage(R.string.enter_credentials)
            !email.isValidEmail() -> showMessage(R.string.enter_correct_email)
            else -> presenter.loginUser(email, password)
        }
    }

    override fun proceedLogin() {
        setResult(RESULT_LOGIN)
        finish()
    }

    override fun showMessage(stringResId: Int) {
        showMessage(getString(stringResId))
    }

    /**
     * The Int overload routes here too, so every message uses the snackbar.
     */
    override fun showMessage(message: String) {
        Snackbar.make(containerLogin, message, Snackbar.LENGTH_LONG).show()
    }
}
