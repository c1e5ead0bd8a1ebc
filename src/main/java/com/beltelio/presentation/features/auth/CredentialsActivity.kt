/*
 * Runs Google sign-in through a credential manager and sends the user to the next screens based on
 * the result. onCreate starts two coroutines. One collects the view model's state while the
 * activity is STARTED and reacts to Success or Fail. The other, while STARTED and only while the
 * state is Idle, requests a credential and hands its token to the view model. A failure on either
 * path shows a toast and finishes. A success picks the next intents through IntentFactory, starts
 * them and finishes.
 */
package com.beltelio.presentation.features.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.platform.BeltelioCredentialManager
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.toast
import com.beltelio.presentation.features.auth.CredentialsScreenState.Fail
import com.beltelio.presentation.features.auth.CredentialsScreenState.Success
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostActivity
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.popup.whatsnew.getWhatsNewPages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Main responsibilities:
 * - Start flow of instantiating `CredentialManager` and asking a user for the credentials.
 * - Consume succeeded/failed credentials.
 * - Navigate to:
 *  - Go premium screen if a user has no premium.
 *  - Onboarding flow if a user is not onboarded.
 *  - Navigation screen if a user is fully onboarded.
 */
internal class CredentialsActivity : ComponentActivity() {
    private val viewModel: CredentialsViewModel by viewModel { provideCredentialsViewModel() }
    private val intents by lazy { IntentFactory() }
    private val credentialManager by lazy { MobileCredentialManager(this) }

    companion object {
        private const val KEY_SIGNUP = "signup"
        /**
         * Stored as an Intent extra. A missing extra reads as true, so an intent not built by
         * newIntent asks for sign-up. The setter is private, so only newIntent writes it.
         */
        private var Intent.isSignUp: Boolean
            get() = getBooleanExtra(KEY_SIGNUP, true)
            private set(value) {
                putExtra(KEY_SIGNUP, value)
            }

        fun newIntent(context: Context, createAccount: Boolean): Intent {
            return Intent(context, CredentialsActivity::class.java).apply {
                isSignUp = createAccount
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(SupervisorJob()) {
            // region CollectStates
            launch {
                // Collection pauses below STARTED. A StateFlow hands its current value to a new
                // collector, so a Success reached while stopped is still handled on return.
                viewModel.stateFlow
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collect { state ->
                        consumeState(state)
                    }
            }
            // endregion

            // region RequestCredentials
            launch {
                // The credential request runs again each time the activity reaches STARTED until a
                // token has been handed to the view model, which then leaves Idle (the view model
                // outlives a recreation).
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Processing, Success and Fail all skip the request, so returning to the
                    // screen after a token was sent does not prompt again.
                    if (viewModel.stateFlow.value != CredentialsScreenState.Idle) return@repeatOnLifecycle
                    runCatching {
                        val isSignUp = intent.isSignUp
                        // A non-Google credential or a null token throws here, and the throw is
                        // caught by getOrElse below.
                        val googleIdToken = credentialManager.getCredential(signUp = isSignUp).let { credential ->
                            (credential as? BeltelioCredentialManager.Credential.Google)?.token ?: error("Empty token")
                        }
                        viewModel.signWithGoogle(googleIdToken)
                    }.getOrElse { throwable ->
                        if (throwable is CancellationException) throw throwable
                        Logger.e(throwable) { "CredentialManager request failed. ${throwable.message}" }
                        handleFail()
                    }
                }
            }
            // endregion
        }
    }

    /**
     * Idle and Processing need no UI reaction.
     */
    private fun consumeState(state: CredentialsScreenState) {
        when (state) {
            is Success -> handleSuccess(state)
            Fail -> handleFail()
            else -> Unit
        }
    }

    /**
     * Used both for a Fail state and for a failed credential request, so the user sees the same
     * toast and the screen closes in both cases.
     */
    private fun handleFail() {
        toast(com.beltelio.shared.R.string.google_signin_fail)

        finish()
    }

    private fun handleSuccess(state: Success) {
        // The premium check wins. For example, isPremium=false with isOnboarded=false goes to
        // go-premium, not onboarding.
        val nextIntents = when {
            state.isPremium.not() -> listOf(intents.goPremium())
            state.isOnboarded.not() -> listOf(intents.onboarding())
            else -> intents.home()
        }

        toast(com.beltelio.shared.R.string.google_signin_success)

        // The intents start in list order, so in the home case What's New is shown on top of
        // Navigation.
        startActivities(nextIntents.toTypedArray())

        finish()
    }

    /**
     * Contains logic of creating intents that should be used once a user sign in into an account.
     */
    inner class IntentFactory {
        fun goPremium(): Intent {
            return GoPremiumActivity.newIntent().apply {
                // These flags make go-premium the root of a fresh task, dropping the activities
                // already in it.
                flags += Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun home(): List<Intent> = buildList {
            val context = this@CredentialsActivity
            add(NavigationActivity.newIntent(context))
            // What's New is added only when there are pages to show.
            if (context.getWhatsNewPages().isNotEmpty()) {
                add(WhatsNewActivity.newIntent(context))
            }
        }

        fun onboarding(): Intent {
            val context = this@CredentialsActivity
            return OnboardingHostActivity.newIntent(context)
        }
    }
}
