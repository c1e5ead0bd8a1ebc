/*
 * Builds the login screen in Compose and drives it from a view model's state. Every user or
 * state-driven event goes through one callback. Field input and the login request go to the model,
 * and the navigation events call the lambdas passed in. The model's state flow is collected and
 * handed to LoginContent, which chooses a view for each state. A Success state submits a single
 * GoToApp event, which navigateToApp routes to the paywall, onboarding or home after logging a
 * tracking event.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.beltelio.common.models.SocialLoginType
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.decorate
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.toolkit.BackIconButton
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.rememberTracking

@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    navigateToOnboarding: () -> Unit,
    navigateToPaywall: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToSignup: () -> Unit,
    navigateToRecovery: () -> Unit,
    navigateToSocialLogin: (SocialLoginType) -> Unit,
) {
    val tracking = rememberTracking()
    // The lambda passed to viewModel supplies the instance through provideLoginScreenViewModel.
    val model: LoginScreenViewModel = viewModel {
        provideLoginScreenViewModel()
    }
    // All events pass through this one handler. GoToApp carries both account flags so that
    // navigateToApp can pick the destination.
    val callback = rememberCallback { event: LoginScreenEvent ->
        when (event) {
            LoginScreenEvent.Close -> navigateUp.invoke()
            LoginScreenEvent.Login -> model.login()
            LoginScreenEvent.GoToSignup -> navigateToSignup.invoke()
            LoginScreenEvent.GoToRecovery -> navigateToRecovery.invoke()
            is LoginScreenEvent.GoToApp -> navigateToApp(
                tracking,
                navigateToPaywall,
                navigateToOnboarding,
                navigateToHome,
                event.isOnboarded,
                event.isPremium,
            )
            is LoginScreenEvent.SocialLogin -> navigateToSocialLogin.invoke(event.type)
            is LoginScreenEvent.EmailProvided -> {
                model.setEmail(event.email)
            }
            is LoginScreenEvent.PasswordProvided -> {
                model.setPassword(event.password)
            }
        }
    }
    // collectAsState recomposes the screen each time the model emits a new state, and state.value
    // below reads the latest one.
    val state = model.stateFlow.collectAsState()
    Screen(
        topBar = {
            BeltelioAppBar(
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    BackIconButton(navigateUp)
                }
            )
        },
        modifier = modifier.imePadding(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(screenPadding),
        ) {
            // The scope is remembered so it wraps this Column's receiver once, instead of being
            // rebuilt on each recomposition.
            val scope = remember { LoginScreenScope(this) }
            scope.LoginContent(
                state = state.value,
                callback = callback,
            )
        }
    }
}

@Composable
private fun LoginScreenScope.LoginContent(
    state: LoginScreenState,
    callback: Callback<LoginScreenEvent>,
) {
            // Each state maps to one view. Idle draws nothing, and Loading shows only the loading
            // view.
            when (state) {
                LoginScreenState.Idle -> {
                }

                LoginScreenState.Loading -> {
                    LoginLoading()
                }
                is LoginScreenState.Success -> {
                    // Keying on Unit runs the effect once while Success stays composed, so
                    // recompositions do not submit GoToApp again and navigate twice. If the state
                    // leaves Success and later returns, the effect starts anew.
                    LaunchedEffect(key1 = Unit) {
                        callback.submit(
                            LoginScreenEvent.GoToApp(
                                isPremium = state.isPremium,
                                isOnboarded = state.isOnboarded,
                            )
                        )
                    }
                }

                is LoginScreenState.Processing -> {
                    // While a request is processing, the form shows the current data with enabled
                    // set to false and no field errors.
                    LoginReady(
                        callback = callback,
                        data = state.data,
                        enabled = false,
                    )
                }
                is LoginScreenState.InputReady -> {
                    LoginReady(
                        callback = callback,
                        data = state.data,
                        emailError = state.emailError,
                        passwordError = state.passwordError,
                    )
                }
                is LoginScreenState.Error -> {
                    LoginReady(
                        callback = callback,
                        data = state.data,
                    )
                    // The flag starts true each time an Error state enters composition.
                    // rememberSaveable keeps a dismissed dialog closed across configuration
                    // changes.
                    var isDialogOpen by rememberSaveable { mutableStateOf(true) }
                    if (isDialogOpen) {
                        LoginDialog(
                            reason = state.reason,
                            message = state.message,
                            callback = callback.decorate {
                                // The decorating lambda hides the dialog when it sees a Close
                                // event. It ignores every other event.
                                _, event -> if (event is LoginScreenEvent.Close) isDialogOpen = false
                            },
                        )
                    }
                }
                is LoginScreenState.InvalidCredentials -> {
                    // Rejected credentials reuse the input form and show the per-field errors
                    // carried by the state.
                    LoginReady(
                        callback = callback,
                        data = state.data,
                        emailError = state.emailError,
                        passwordError = state.passwordError,
                    )
                }
            }
}

private fun navigateToApp(
    tracking: Tracking,
    navigateToPaywall: () -> Unit,
    navigateToOnboarding: () -> Unit,
    navigateToHome: () -> Unit,
    isOnboarded: Boolean,
    isPremium: Boolean,
) {
    // The login is recorded before any navigation. For example, isPremium=false with
    // isOnboarded=false goes to the paywall, isPremium=true with isOnboarded=false goes to
    // onboarding, and only true for both reaches home.
    tracking.homepageLogin()
    // The paywall takes precedence over onboarding.
    when {
        !isPremium -> navigateToPaywall()
        !isOnboarded -> navigateToOnboarding()
        else -> navigateToHome()
    }
}
