/*
 * Shows a form where the user enters an email address to ask for a password reset. The button and
 * the keyboard's Done key both clear the old error, hide the keyboard and pass the typed text to
 * PasswordResetViewModel. While the view is resumed, the fragment collects the view model's state
 * flow. Each state either swaps the form for a progress bar, shows an error under the field with a
 * shake, or hands navigation to the host activity. All UI work goes through the shared view
 * binding.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboarding.PasswordResetViewModel
import com.beltelio.presentation.features.onboarding.PasswordResetViewState
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentLoginForgotPasswordBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginForgotPasswordFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_login_forgot_password) {

    private val viewModel: PasswordResetViewModel by viewModel { providePasswordResetViewModel() }
    private val binding by viewBinding(FragmentLoginForgotPasswordBinding::bind)
    /**
     * This is null when the host activity does not implement AuthFragmentParent, and every call
     * made through it is then skipped.
     */
    private val controller: AuthFragmentParent? get() = activity as? AuthFragmentParent

    private suspend fun collectScreenState() {
        // collectLatest cancels the handling of a state that is still running when a newer state
        // arrives.
        viewModel.passwordResetFlow.collectLatest { state ->
            displayProgress(binding, (state is PasswordResetViewState.Loading || state is PasswordResetViewState.Success))
            when (state) {
                PasswordResetViewState.Idle -> Unit
                PasswordResetViewState.Loading -> Unit
                PasswordResetViewState.BadCredentials -> showErrorStringAndShake(binding, R.string.account_does_not_exist)
                PasswordResetViewState.NetworkError -> showErrorStringAndShake(binding, R.string.network_issue)
                PasswordResetViewState.Success -> {
                    // This screen is popped before the confirmation is opened, so the confirmation
                    // is not stacked on top of the form.
                    controller?.let {
                        it.popBackStack()
                        it.goToPasswordRecoveryConfirmation()
                    }
                }
                PasswordResetViewState.InvalidEmail -> showErrorStringAndShake(binding, R.string.please_enter_email)
                else -> Unit
            }
        }
    }

    /**
     * The progress bar and the content group are never visible together: true shows the progress
     * bar and hides the content, false does the opposite.
     */
    private fun displayProgress(binding: FragmentLoginForgotPasswordBinding, display: Boolean) {
        binding.progressBar.isVisible = display
        binding.groupContent.isGone = display
    }

    /**
     * The old error is cleared before the request is sent. The text is passed exactly as typed,
     * with no trimming or checking here.
     */
    private fun onRetrieveNewPasswordClicked() {
        binding.tilEMail.error = null
        binding.txtEMail.hideSoftKeyboard()
        viewModel.resetPassword(binding.txtEMail.text.toString())
    }

    private fun setupListeners() {
        binding.btnResetPassword.setOnClickListener {
            onRetrieveNewPasswordClicked()
        }
    }

    private fun showErrorStringAndShake(binding: FragmentLoginForgotPasswordBinding, @StringRes errorString: Int) {
        binding.tilEMail.error = binding.root.context.string(errorString)
        binding.tilEMail.startAnimation(AnimationUtils.loadAnimation(binding.root.context, R.anim.shake))
    }

    /**
     * These calls run on every resume, because the action bar and toolbar belong to the host
     * activity and other screens may change them.
     */
    override fun onResume() {
        super.onResume()
        controller?.let {
            it.configureActionBar {
                setTitle(com.beltelio.shared.R.string.forgot_password)
            }
            it.showToolbar(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        binding.tilEMail.isErrorEnabled = true
        binding.txtEMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the field removes the shown error by setting an empty message.
                binding.tilEMail.error = ""
            }
        })
        // Returning true consumes the Done action. Any other action returns false, so it is left
        // to the default handling.
        binding.txtEMail.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRetrieveNewPasswordClicked()
                return@setOnEditorActionListener true
            }
            false
        }

        lifecycleScope.launch {
            // Collection is tied to the view's lifecycle. It starts each time the view reaches
            // RESUMED and is cancelled when the view drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectScreenState()
            }
        }
    }
}
