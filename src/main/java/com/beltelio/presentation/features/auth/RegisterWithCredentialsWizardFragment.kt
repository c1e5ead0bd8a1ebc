/*
 * Runs the TV guided-step registration screen. It reuses the base wizard's credential, submit and
 * terms actions but has no forgot-password row. `authenticate` calls `registerAndLogin`, and
 * `registerAndLoginViewState` drives the loading and content views. Every failure state, network
 * issues included, is shown on `ACTION_SAVE`, while success always sends `RegisterSuccess` to the
 * coordinator.
 */
package com.beltelio.presentation.features.auth

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import com.beltelio.presentation.common.coordinator.sendCoordinatorEvent
import com.beltelio.presentation.common.extensions.showError
import com.beltelio.presentation.features.onboarding.OnboardingViewState
import com.beltelio.presentation.features.onboarding.PreLoginEvent
import com.beltelio.shared.R

class RegisterWithCredentialsWizardFragment : BaseCredentialsWizardFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle and paused below STARTED, so stale views never receive
        // states.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectScreenState()
        }
    }

    private suspend fun collectScreenState() {
        // collectLatest drops the handling of an older state once a newer one arrives.
        singleSignOnViewModel.registerAndLoginViewState.collectLatest { viewState ->
            when (viewState) {
                is OnboardingViewState.Loading -> {
                    // Only Loading swaps to the loading view; Processing keeps the actions on
                    // screen.
                    showLoadingView()
                }
                else -> {
                    showContentView()
                }
            }
            // 1303L: login / register action
            when (viewState) {
                // These states need no screen change beyond the view toggle above.
                OnboardingViewState.Idle,
                OnboardingViewState.Loading,
                OnboardingViewState.Processing,
                is OnboardingViewState.Ready -> Unit
                OnboardingViewState.DuplicateUser -> {
                    showError(ACTION_SAVE, R.string.bad_credentials_user_exists)
                }
                OnboardingViewState.InvalidPassword -> {
                    showError(ACTION_SAVE, R.string.invalid_password)
                }
                OnboardingViewState.InvalidEmail -> {
                    showError(ACTION_SAVE, R.string.invalid_email)
                }
                OnboardingViewState.NetworkError -> {
                    showError(ACTION_SAVE, R.string.network_issue)
                }
                is OnboardingViewState.Success -> {
                    // Unlike login, no onboarding check is made here; registration always
                    // continues as register success.
                    sendCoordinatorEvent(PreLoginEvent.RegisterSuccess)
                }
            }
        }
    }

    override fun authenticate(email: String, password: String) {
        singleSignOnViewModel.registerAndLogin(email, password)
    }

    /**
     * Same order as the login wizard minus forgot-password: credential fields, submit, then terms.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addEmailAndPasswordActions()
        actions.addLoginOrRegisterAction()
        actions.addTermsAction()
    }

    override val titleRes get() = R.string.onboarding_tv_register_with_email_title
    override val descriptionRes get() = R.string.onboarding_tv_register_with_email_description
    override val buttonRes get() = R.string.onboarding_tv_register_with_email_button
}
