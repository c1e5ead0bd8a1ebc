/*
 * Runs the TV guided-step screen for logging in with e-mail and password. It builds the e-mail,
 * password, login, forgot-password and terms actions, and `authenticate` hands the typed
 * credentials to `singleSignOnViewModel.login`. The outcome comes back through `loginViewState`,
 * which drives the loading view, errors shown on actions, and coordinator navigation events. A
 * "FORGOT_PASSWORD" fragment result can write an e-mail back into `insertedEmail`, and the
 * forgot-password click sends that same field onward.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.common.extensions.showError
import com.beltelio.presentation.features.onboarding.LoginViewState
import com.beltelio.presentation.features.onboarding.PreLoginEvent
import com.beltelio.shared.R

class LoginWithCredentialsWizardFragment : BaseCredentialsWizardFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts, so a result from the recovery screen
        // is waiting to be received. Only a bundle holding a non-null "ARG_DEFAULT_EMAIL" changes
        // anything.
        setFragmentResultListener("FORGOT_PASSWORD") { _, bundle ->
            bundle.getString("ARG_DEFAULT_EMAIL")?.let { email ->
                insertedEmail = email
                // 1301L: email action
                findActionById(ACTION_EMAIL)?.apply {
                    // Setting both the shown title and the edit text keeps the row and its editor
                    // in agreement.
                    title = insertedEmail
                    editTitle = insertedEmail
                }
                // Changing the action's fields in place does not redraw its row, so the adapter is
                // told about that position.
                notifyActionChanged(findActionPositionById(ACTION_EMAIL))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and pauses
        // while below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectScreenState()
        }
    }

    private suspend fun collectScreenState() {
        // collectLatest cancels the handling of an older state when a newer one arrives.
        singleSignOnViewModel.loginViewState.collectLatest { viewState ->
            when (viewState) {
                is LoginViewState.Loading -> {
                    // Only Loading swaps to the loading view; Processing keeps the content
                    // visible.
                    showLoadingView()
                }
                else -> {
                    showContentView()
                }
            }
            // 1303L: login / register action
            when (viewState) {
                LoginViewState.Idle,
                LoginViewState.Loading,
                LoginViewState.Processing,
                is LoginViewState.Ready -> Unit
                is LoginViewState.BadCredentials -> {
                    showError(ACTION_SAVE, R.string.bad_credentials)
                }
                is LoginViewState.NetworkError -> {
                    showError(1303L, R.string.network_issue)
                }
                is LoginViewState.Success -> {
                    // A successful login whose onboarding is unfinished is sent down the
                    // register-success path instead of the login one.
                    if (viewState.isOnboardingFinished) {
                        sendCoordinatorEvent(PreLoginEvent.LoginSuccess)
                    } else {
                        sendCoordinatorEvent(PreLoginEvent.RegisterSuccess)
                    }
                }
            }
        }
    }

    override fun authenticate(email: String, password: String) {
        singleSignOnViewModel.login(email, password)
    }

    /**
     * Insertion order is display order: credential fields, then the submit action, forgot-password
     * and terms.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addEmailAndPasswordActions()
        actions.addLoginOrRegisterAction()
        addPasswordRecoverAction(actions)
        actions.addTermsAction()
    }

    // 1305L: forgot password action
    private fun addPasswordRecoverAction(actions: MutableList<GuidedAction>) {
        actions.add(PasswordRecoverGuidedAction.Builder(context)
            .id(ACTION_FORGOT)
            .title(R.string.forgot_password)
            .hasNext(true)
            .editable(false)
            .build())
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // The base class handles its own actions first; only the forgot-password id is added here,
        // carrying the current e-mail so the next screen can prefill it.
        super.onGuidedActionClicked(action)
        when (action?.id) {
            ACTION_FORGOT -> {
                sendCoordinatorEvent(PreLoginEvent.ForgotPasswordClicked(insertedEmail))
            }
        }
    }

    /**
     * Resource ids that the base wizard reads for its guidance and button text.
     */
    override val titleRes get() = R.string.onboarding_tv_login_with_email_title
    override val descriptionRes get() = R.string.onboarding_tv_login_with_email_description
    override val buttonRes get() = R.string.onboarding_tv_login_with_email_button
}
