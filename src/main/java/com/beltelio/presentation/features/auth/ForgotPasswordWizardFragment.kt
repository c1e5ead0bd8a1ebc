/*
 * A leanback guided step with an editable e-mail action and a send action. Clicking send passes
 * the typed e-mail to the view model. View-model states collected while the fragment is started
 * are turned into toasts, and a successful result also pops this step off the back stack.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import com.beltelio.presentation.common.coordinator.Screen
import com.beltelio.presentation.features.base.BaseTvWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.guidancestylist.OnboardingGuidanceStylist
import com.beltelio.shared.R
import kotlinx.coroutines.flow.collectLatest
import com.beltelio.presentation.di.TvViewModelMetaFactory

/**
 * The TV's password recovery: the e-mail (prefilled from the log-in step) gets a reset mail.
 */
class ForgotPasswordWizardFragment : BaseTvWizardFragment() {

    /**
     * The view model comes from TvViewModelMetaFactory, as wired in TvInjection.
     */
    private val viewModel: ForgotPasswordViewModel by viewModel<ForgotPasswordViewModel, TvViewModelMetaFactory> { provideForgotPasswordViewModel() }

    /**
     * Read from the edit field at click time. It is empty when the action is missing or its edit
     * text is null.
     */
    private val email: String
        get() = findActionById(ACTION_EMAIL)?.editTitle?.toString().orEmpty()

    init {
        // Collection is suspended while the fragment is below started, so no toast or back-stack
        // pop happens then.
        lifecycleScope.launchWhenStarted {
            // collectLatest drops the handling of an older state as soon as a newer one arrives.
            viewModel.state.collectLatest { state ->
                when (state) {
                    ForgetPasswordState.Result -> {
                        Toast.makeText(context, R.string.email_password_recovery_sent, Toast.LENGTH_LONG).show()
                        // Leaves this wizard step after success and returns to the previous entry
                        // on the back stack.
                        parentFragmentManager.popBackStack()
                    }
                    ForgetPasswordState.Error ->
                        Toast.makeText(context, R.string.network_issue, Toast.LENGTH_LONG).show()
                    // Nothing is shown while the state is idle or loading.
                    ForgetPasswordState.Idle, ForgetPasswordState.Loading -> Unit
                }
            }
        }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist =
        OnboardingGuidanceStylist(R.string.forgot_password, R.string.please_enter_email)

    override fun onCreateActionsStylist(): GuidedActionsStylist = GuidedActionsStylist()

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The argument handed over by the screen coordinator. When it is null, the title falls
        // back to the e-mail label and the edit field starts empty.
        val defaultEmail = Screen.getData(arguments) as String?
        actions += GuidedAction.Builder(context)
            .id(ACTION_EMAIL)
            .title(defaultEmail ?: getString(R.string.email))
            .editTitle(defaultEmail.orEmpty())
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .editable(true)
            .build()
        actions += GuidedAction.Builder(context)
            .id(ACTION_SEND)
            .title(R.string.forgot_password)
            .build()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // Copies the typed text into the title, so the action shows the entered e-mail once
        // editing ends.
        action.title = action.editTitle
        return super.onGuidedActionEditedAndProceed(action)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Clicks on the e-mail action are ignored. Each click on send starts a new request.
        if (action?.id == ACTION_SEND) viewModel.resetPassword(email)
    }

    private companion object {
        /**
         * These ids only need to differ from each other within this step.
         */
        const val ACTION_EMAIL = 1L
        const val ACTION_SEND = 2L
    }
}
