/*
 * Screen that registers a new community user, or edits the logged-in user's profile, chosen once
 * in onCreate from TempDataUtil's login state. onCreate sets isRegister, user and selectedAvatar,
 * and init reads those fields to show or hide views and wire the buttons to the injected
 * presenter. The presenter answers through finishSaving, proceedLogout or showMessage. The
 * activity then shows a dialog or a snackbar, or sets a result code and finishes.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.widget.EditText
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.extension.isValidEmail
import com.veldeno.creepypastareader.v2.model.Avatar
import com.veldeno.creepypastareader.v2.model.AvatarUtil
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.adapter.AvatarAdapter
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract
import com.veldeno.creepypastareader.v2.ui.mvp.contract.RegisterContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_register.*
import store.dpos.com.v2.ui.interfaces.HasPresenter

class RegisterActivity : BaseActivity(), RegisterContract.View, HasPresenter, AvatarAdapter.OnAvatarClickListener {

    companion object {
        /**
         * Result codes for setResult: 1 after logout, 0 after a saved profile edit.
         */
        val RESULT_LOGOUT = 1
        val RESULT_REFRESH = 0
    }

    @Inject
    override lateinit var presenter: RegisterContract.Presenter

    /**
     * Kept as a field so onAvatarClicked can refresh the grid in the open dialog; each showAvatars
     * call replaces it.
     */
    var recyclerView: RecyclerView? = null
    var user: CommunityUser? = null
    /**
     * True when nobody is logged in; every register-versus-edit branch below reads it.
     */
    var isRegister = true
    var selectedAvatar = Avatar.A

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is set before later
        // lifecycle code uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        isRegister = !TempDataUtil.isLoggedIn()
        if (!isRegister) {
            user = TempDataUtil.user
            // Turns the stored avatar name, which may be null, into an Avatar for the preview and
            // the picker.
            selectedAvatar = AvatarUtil.safeValueOf(user?.avatar)
        }
    }

    override fun init() {
        btnChangePassword.goneOrVisible(!isRegister)
        txtEmailNote.goneOrVisible(isRegister)
        edtPassword.goneOrVisible(isRegister)
        btnLogout.goneOrVisible(!isRegister)
        // In edit mode the email cannot be changed and the password field is hidden; passwords
        // change only through the separate dialog.
        edtEmail.isEnabled = isRegister
        btnRegister.setText(if (isRegister) R.string.register else R.string.save)
        imgAvatar.setImageResource(selectedAvatar.drawableId)
        if (!isRegister) {
            edtName.setText(user?.name)
            edtEmail.setText(user?.email)
            edtBio.setText(user?.bio)
        }
        btnRegister.setOnClickListener {
            val name = edtName.text.toString()
            val email = edtEmail.text.toString()
            val password = edtPassword.text.toString()
            val bio = edtBio.text.toString()
            val avatar = selectedAvatar.name
            // In edit mode this checks only the name, so the hidden password field is ignored.
            if (requiredFieldsValid(name, email, password)) {
                if (isRegister) {
                    presenter.register(email, name, bio, avatar, password)
                } else {
                    // Falls back to an empty id when no user was loaded.
                    val objectId = user?.objectId ?: ""
                    presenter.updateUser(objectId, email, name, bio, avatar)
                }
            }
        }
        btnChangePassword.setOnClickListener {
            showChangePasswordDialog()
        }
        viewAvatar.setOnClickListener {
            showAvatars()
        }
        btnLogout.setOnClickListener {
            presenter.logoutUser()
        }
    }

    private fun showAvatars() {
        recyclerView = RecyclerView(this)
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        // The adapter gets this activity as its click listener plus the current selection.
        recyclerView?.adapter = AvatarAdapter(this, selectedAvatar)
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.dialog_light))
        builder
            .setMessage(R.string.choose_avatar)
            .setView(recyclerView)
            .setPositiveButton(R.string.done, null)
            .create()
            .show()
    }

    override fun onAvatarClicked(avatar: Avatar) {
        selectedAvatar = avatar
        imgAvatar.setImageResource(avatar.drawableId)
        // Redraws the grid of the open dialog, if one was created, so it reflects the new choice.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun showChangePasswordDialog() {
        val edt = EditText(this)
        edt.setHint(R.string.new_password)
        edt.setTextColor(Color.BLACK)
        edt.setHintTextColor(Color.GRAY)
        edt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.dialog_light))
        builder
            .setView(edt)
            .setMessage(R.string.change_password_text)
            .setPositiveButton(R.string.save) { _, _ ->
                val password = edt.text.toString()
                // Needs at least 5 characters: "abcd" is rejected, "abcde" is sent. The dialog
                // closes in both cases.
                if (password.length < 5) {
                    showMessage(R.string.password_err)
                } else {
                    val objectId = user?.objectId ?: ""
                    presenter.changePassword(objectId, password)
                }
            }
            .create()
            .show()

    }

    private fun requiredFieldsValid(name: String, email: String, password: String): Boolean {
        var isInvalid = false
        // Later failing checks overwrite this id, so only the last failure is shown. For example,
        // a blank name plus a 3-character password while registering shows password_err.
        var errorStringId = R.string.name_required
        if (name.isBlank()) {
            isInvalid = true
        }
        if (isRegister) {
            if (email.isBlank() || !email.isValidEmail()) {
                isInvalid = true
                errorStringId = R.string.enter_correct_email
            }
            if (password.length < 5) {
                isInvalid = true
                errorStringId = R.string.password_err
            }
        }
        if (isInvalid) {
            showMessage(errorStringId)
        }
        return !isInvalid
    }

    override fun finishSaving() {
        // Registration ends in a blocking dialog whose button finishes the screen. An edit keeps
        // the screen open but sets RESULT_REFRESH for the caller.
        if (isRegister) {
            showRegistrationCompleteDialog()
        } else {
            setResult(RESULT_REFRESH)
            showMessage(R.string.update_successful)
        }
    }

    private fun showRegistrationCompleteDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.dialog_light))
        builder
            .setTitle(R.string.register)
            .setMessage(R.string.email_confirm)
            .setPositiveButton(R.string.iunderstand) { _, _ ->
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun proceedLogout() {
        setResult(RESULT_LOGOUT)
        finish()
    }

    override fun showMessage(stringResId: Int) {
        // Resolves the resource and reuses the String overload's snackbar.
        showMessage(getString(stringResId))
    }

    override fun showMessage(message: String) {
        Snackbar.make(containerRegister, message, Snackbar.LENGTH_LONG).show()
    }
}
