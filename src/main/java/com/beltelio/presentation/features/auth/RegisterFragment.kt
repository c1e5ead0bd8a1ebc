/*
 * Runs the phone sign-up screen for e-mail and password or a social account. Register button taps
 * and the keyboard's Done action both end in `viewModel.registerAndLogin`. `tokenFlow` states come
 * back while the view is resumed. Each state toggles the spinner, puts errors on the matching
 * input with a shake, shows a toast for network errors, or hands success to the hosting activity.
 * The Ready state records `isNativeGoogle`, which later social button taps pass to
 * `startSocialLogin`.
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
import com.beltelio.presentation.features.onboarding.OnboardingViewModel
import com.beltelio.presentation.features.onboarding.OnboardingViewState
import com.beltelio.shared.R
import com.google.android.material.textfield.TextInputLayout
import de.beltelio.app.beltelio.databinding.FragmentRegisterBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The phone's sign-up with e-mail and password, or with a social account.
 */
class RegisterFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_register) {

    private val viewModel: OnboardingViewModel by viewModel { provideOnboardingViewModel() }
    private val binding by viewBinding(FragmentRegisterBinding::bind)
    /**
     * Null when the host activity does not implement AuthFragmentParent; success and toolbar calls
     * then do nothing.
     */
    private val controller: AuthFragmentParent? get() = activity as? AuthFragmentParent
    /**
     * Stays false until a Ready state arrives, so a social tap before then starts the flow with
     * false.
     */
    private var isNativeGoogle = false

    private suspend fun collectScreenState() {
        // Success also keeps the spinner up, so the form stays hidden while the controller moves
        // on.
        viewModel.tokenFlow.collectLatest { state ->
            displayProgress(
                state is OnboardingViewState.Loading || state is OnboardingViewState.Processing ||
                    state is OnboardingViewState.Success
            )
            when (state) {
                is OnboardingViewState.Ready -> isNativeGoogle = state.isNativeGoogle
                is OnboardingViewState.Success -> controller?.onRegistrationSuccess(state.isOnboardingFinished)
                // E-mail problems go to the e-mail field and password problems to the password
                // field.
                OnboardingViewState.DuplicateUser -> showErrorAndShake(binding.tilEMail, R.string.bad_credentials_user_exists)
                OnboardingViewState.InvalidEmail -> showErrorAndShake(binding.tilEMail, R.string.invalid_email)
                OnboardingViewState.InvalidPassword -> showErrorAndShake(binding.tilPassword, R.string.invalid_password)
                OnboardingViewState.NetworkError -> Toast.makeText(context, R.string.network_issue, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }

    /**
     * isInvisible keeps the content's layout space, so nothing shifts while the spinner shows.
     */
    private fun displayProgress(display: Boolean) {
        binding.progressBar.isVisible = display
        binding.layoutContent.isInvisible = display
    }

    private fun showErrorAndShake(til: TextInputLayout, @StringRes errorString: Int) {
        til.error = string(errorString)
        til.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.shake))
    }

    /**
     * The keyboard is hidden before the request, and both texts are sent as typed, untrimmed.
     */
    private fun onRegisterClicked() {
        binding.txtPassword.hideSoftKeyboard()
        viewModel.registerAndLogin(binding.txtEMail.text.toString(), binding.txtPassword.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtLegalNotice.movementMethod = LinkMovementMethod.getInstance()
        // Error slots are enabled up front, and any edit to a field clears that field's error.
        binding.tilEMail.isErrorEnabled = true
        binding.tilPassword.isErrorEnabled = true
        binding.txtEMail.doAfterTextChanged { binding.tilEMail.error = "" }
        binding.txtPassword.doAfterTextChanged { binding.tilPassword.error = "" }
        // Done submits only when both fields hold text. Returning false otherwise leaves the IME
        // event to default handling.
        binding.txtPassword.setOnEditorActionListener { _, actionId, _ ->
            val submit = actionId == EditorInfo.IME_ACTION_DONE &&
                !binding.txtEMail.text.isNullOrEmpty() && !binding.txtPassword.text.isNullOrEmpty()
            if (submit) onRegisterClicked()
            submit
        }
        binding.btnRegister.setOnClickListener { onRegisterClicked() }
        binding.includeLoginAndRegisterButtons.setSocialButtonListeners { type ->
            startSocialLogin(type, isNativeGoogle, SocialLoginFlowType.REGISTRATION)
        }

        // The collector starts on each resume of the view and is cancelled on pause.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectScreenState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden on every resume, because the host may show the toolbar for other screens.
        controller?.showToolbar(false)
    }
}
