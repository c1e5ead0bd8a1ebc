/*
 * Provides a settings screen for changing the account password: three text fields are checked
 * locally, then the old and new passwords are sent in a user update request. If the update
 * succeeds, the fragment logs in again with the new password, passing itself as the AuthCallback.
 * Only a successful re-login closes the screen by popping the back stack. A failure shows a toast
 * and calls ServiceLocator.cleanup(). Field errors are shown on the TextInputLayouts with a shake
 * animation, and text watchers clear them as soon as the user edits the matching field.
 */
package de.beltelio.app.beltelio.ui.settings

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.auth.AuthCallback
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment

import beltelio.rest.dto.common.OnboardingStatus
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.user.UserV1Dto

import retrofit2.Call

class ChangePasswordFragment : NetworkCallFragment<SettingsActivity>(), AuthCallback {

    @BindView(R.id.til_old_password)
    lateinit var tilOldPassword: TextInputLayout
    @BindView(R.id.old_password)
    lateinit var oldPassword: EditText
    @BindView(R.id.til_new_password1)
    lateinit var tilNewPassword1: TextInputLayout
    @BindView(R.id.new_password1)
    lateinit var newPassword1: EditText
    @BindView(R.id.til_new_password2)
    lateinit var tilNewPassword2: TextInputLayout
    @BindView(R.id.new_password2)
    lateinit var newPassword2: EditText
    /**
     * Both watchers are created in onViewCreated and set back to null in onDestroyView, so they
     * only exist while the fragment's views exist. One newPasswordWatcher instance is shared by
     * both new-password fields.
     */
    private var newPasswordWatcher: TextWatcher? = null
    private var oldPasswordWatcher: TextWatcher? = null

    override val titleRes: Int
        get() = R.string.change_password

    override val viewLayoutId: Int
        get() = R.layout.fragment_change_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment survives configuration changes, but its view is still rebuilt, which
        // is why the watchers are attached per view and not in onCreate.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkText()
        oldPasswordWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tilOldPassword.error = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        newPasswordWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tilNewPassword1.error = ""
                tilNewPassword2.error = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        // Editing either new-password field clears the errors on both new-password layouts,
        // because both were set together by displayNewPasswordError.
        oldPassword.addTextChangedListener(oldPasswordWatcher)
        newPassword1.addTextChangedListener(newPasswordWatcher)
        newPassword2.addTextChangedListener(newPasswordWatcher)
    }

    override fun onDestroyView() {
        // The listeners are removed before super.onDestroyView(), while the bound EditTexts are
        // still valid.
        oldPassword.removeTextChangedListener(oldPasswordWatcher)
        newPassword1.removeTextChangedListener(newPasswordWatcher)
        newPassword2.removeTextChangedListener(newPasswordWatcher)
        newPasswordWatcher = null
        oldPasswordWatcher = null
        super.onDestroyView()
    }

    @OnClick(R.id.change_password)
    fun onChangePasswordClick() {
        // validate input
        if (oldPasswordIsEmpty()) {
            // The checks run in order and each one returns early, so only the first failing rule
            // is shown. For example, an empty old password hides a mismatch between the new
            // passwords.
            displayOldPasswordError(R.string.missing_password)
            return
        }
        if (newPasswordsAreEmpty()) {
            displayNewPasswordError(R.string.missing_password)
            return
        }
        if (newPasswordsAreNotEqual()) {
            displayNewPasswordError(R.string.passwords_do_not_match)
            return
        }

        // If no user is stored in the account manager, the click does nothing and shows no
        // message.
        val user = ServiceLocator.accountManager.user
        if (user != null) {
            patchUserWithNewPassword(user)
        }
    }

    private fun patchUserWithNewPassword(currentUser: UserV1Dto) {
        sendRequest(object : BeltelioCallBuilder<UserV1Dto>() {
            override fun buildCall(): Call<UserV1Dto> {
                // The update body carries only the old and new passwords, and the request is
                // addressed by the current user's id. The field texts are read when the call is
                // built.
                val apiUser = UserV1Dto.builder()
                    .withOldPassword(oldPassword.text.toString())
                    .withPassword(newPassword1.text.toString())
                    .build()
                return ServiceLocator.webService.updateUser(currentUser.getId(), apiUser)
            }

            override fun onResponseError(error: ErrorDto) {
                // Two reason codes are mapped to messages on specific fields; any other reason
                // shows the server's message in a short toast.
                when (error.reason) {
                    1104 -> displayNewPasswordError(R.string.invalid_password)
                    9903 -> displayOldPasswordError(R.string.bad_old_password)
                    else -> Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                }
                // This runs for every error reason, including the toast case.
                displayContent()
            }

            override fun getNetworkProgressString(): Int {
                return R.string.changing_password
            }

            override fun onResponseSuccess(responseBody: UserV1Dto?) {
                // If the response has no username, the empty string is used for the login. The
                // result comes back through onAuthSuccess or onAuthFailure on this fragment.
                ServiceLocator.userManager.loginWithCredentials(responseBody?.username ?: "",
                    newPassword1.text.toString(), this@ChangePasswordFragment)
            }
        })
    }

    private fun oldPasswordIsEmpty(): Boolean {
        return TextUtils.isEmpty(oldPassword.text)
    }

    private fun newPasswordsAreEmpty(): Boolean {
        // An empty value in either new field counts as missing, even if the other field is filled.
        return TextUtils.isEmpty(newPassword1.text) || TextUtils.isEmpty(newPassword2.text)
    }

    private fun newPasswordsAreNotEqual(): Boolean {
        // TextUtils.equals compares the character contents, so "abc" in both fields passes the
        // check.
        return !TextUtils.equals(newPassword1.text, newPassword2.text)
    }

    private fun displayOldPasswordError(@StringRes errorStringId: Int) {
        tilOldPassword.error = getString(errorStringId)
        val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake)
        tilOldPassword.startAnimation(shakeAnimation)
    }

    private fun displayNewPasswordError(@StringRes errorStringId: Int) {
        // The second field is cleared before the errors are set, because setText fires
        // newPasswordWatcher, which would otherwise wipe the errors just assigned.
        newPassword2.setText("")
        tilNewPassword1.error = getString(errorStringId)
        tilNewPassword2.error = getString(errorStringId)
        val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake)
        tilNewPassword1.startAnimation(shakeAnimation)
        tilNewPassword2.startAnimation(shakeAnimation)
    }

    /**
     * Shows the same long toast and calls cleanup as onAuthFailure, and the screen stays open.
     */
    override fun onFailure(error: Throwable) {
        Toast.makeText(activity, R.string.password_change_error, Toast.LENGTH_LONG).show()
        ServiceLocator.cleanup()
    }

    override fun onAuthSuccess(user: UserV1Dto, onboardingStatus: OnboardingStatus) {
        Toast.makeText(activity, R.string.password_change_successful, Toast.LENGTH_SHORT).show()
        // fragmentManager can be null once the fragment is detached, in which case the screen is
        // simply not popped.
        fragmentManager?.popBackStack()
    }

    override fun onAuthFailure(reason: AuthCallback.Reason, authRealm: String) {
        Toast.makeText(activity, R.string.password_change_error, Toast.LENGTH_LONG).show()
        ServiceLocator.cleanup()
    }

}
