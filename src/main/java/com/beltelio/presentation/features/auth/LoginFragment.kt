/*
 * Sends the typed e-mail and password to LoginViewModel and draws its state flow, which is
 * collected only while the view is resumed. Every state toggles the progress bar against the
 * content. Ready records whether Google sign-in is native for the social buttons. Success hands
 * the onboarding and premium flags to the host activity, and bad credentials mark both fields.
 * Recovery, registration and the toolbar all go through the activity when it implements
 * AuthFragmentParent, and are skipped otherwise.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.SocialLoginFlowType
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboarding.LoginViewModel
import com.beltelio.presentation.features.onboarding.LoginViewState
import com.beltelio.shared.R
import com.google.android.material.textfield.TextInputLayout
import de.beltelio.app.beltelio.databinding.FragmentLoginBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The phone's log-in with e-mail and password, or with a social account.
 */
class LoginFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_login) {

    private val viewModel: LoginViewModel by viewModel { provideLoginViewModel() }
    private val binding by viewBinding(FragmentLoginBinding::bind)
    /**
     * Resolved from the current activity on each access. It is null when there is no activity or
     * the activity is not an AuthFragmentParent, and then every controller call is skipped.
     */
    private val controller: AuthFragmentParent? get() = activity as? AuthFragmentParent
    /**
     * Updated from each Ready state and read at the moment a social button is tapped, so a tap
     * before the first Ready uses false.
     */
    private var isNativeGoogle = false

    private suspend fun collectScreenState() {
        // Loading, Processing and Success show the spinner. Every other state, errors included,
        // brings the content back.
        viewModel.getLoginStateFlow().collectLatest { state ->
            displayProgress(
                state is LoginViewState.Loading || state is LoginViewState.Processing || state is LoginViewState.Success
            )
            when (state) {
                is LoginViewState.Ready -> isNativeGoogle = state.isNativeGoogle
                is LoginViewState.Success -> controller?.onLoginSuccess(state.isOnboardingFinished, state.isPremium)
                // Both fields get the same message and shake, because the state does not say which
                // value was wrong.
                LoginViewState.BadCredentials -> {
                    showErrorAndShake(binding.tilEMail, R.string.bad_credentials)
                    showErrorAndShake(binding.tilPassword, R.string.bad_credentials)
                }
                LoginViewState.NetworkError -> Toast.makeText(context, R.string.network_issue, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }

    private fun displayProgress(display: Boolean) {
        binding.progressBar.isVisible = display
        // isInvisible keeps the content's layout space, so the screen does not reflow while the
        // spinner is showing.
        binding.layoutContent.isInvisible = display
    }

    private fun showErrorAndShake(til: TextInputLayout, @StringRes errorString: Int) {
        til.error = string(errorString)
        til.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.shake))
    }

    private fun onLoginClicked() {
        binding.txtPassword.hideSoftKeyboard()
        // The fields are read as plain strings. Unlike the Done key, the button sends them even
        // when one or both are empty.
        viewModel.login(binding.txtEMail.text.toString(), binding.txtPassword.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtLegalNotice.movementMethod = LinkMovementMethod.getInstance()
        // Enabling errors up front reserves room for the error text, so setting an error later
        // does not shift the form.
        binding.tilEMail.isErrorEnabled = true
        binding.tilPassword.isErrorEnabled = true
        // An edit clears the error of its own field.
        binding.txtEMail.doAfterTextChanged { binding.tilEMail.error = "" }
        binding.txtPassword.doAfterTextChanged { binding.tilPassword.error = "" }
        // Done submits only when both fields are non-empty. Otherwise the listener returns false
        // and leaves the action unhandled; for example, Done with an empty password does not call
        // login.
        binding.txtPassword.setOnEditorActionListener { _, actionId, _ ->
            val submit = actionId == EditorInfo.IME_ACTION_DONE &&
                !binding.txtEMail.text.isNullOrEmpty() && !binding.txtPassword.text.isNullOrEmpty()
            if (submit) onLoginClicked()
            submit
        }
        binding.btnLogin.setOnClickListener { onLoginClicked() }
        binding.txtRecoverPassword.setOnClickListener { controller?.goToPasswordRecoveryScreen() }
        binding.txtRegister.setOnClickListener {
            controller?.popBackStack()
            controller?.goToRegisterScreen()
        }
        // Each tap passes the social type, the isNativeGoogle value at that moment, and the LOGIN
        // flow type.
        binding.includeLoginAndRegisterButtons.setSocialButtonListeners { type ->
            startSocialLogin(type, isNativeGoogle, SocialLoginFlowType.LOGIN)
        }

        // Bound to the view's lifecycle: collection stops when the view leaves RESUMED and starts
        // again on the next resume.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectScreenState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the title and toolbar are set again whenever this screen
        // returns to the front.
        controller?.let {
            it.setTitle(R.string.button_login)
            it.showToolbar(true)
        }
    }
}
