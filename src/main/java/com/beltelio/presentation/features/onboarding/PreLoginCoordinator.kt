/*
 * Starts at the welcome screen, then maps each PreLoginEvent to exactly one navigation call. Click
 * events push a further screen on top of the current one, while the two success events end the
 * flow with a final target instead of pushing.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.presentation.common.coordinator.Coordinator
import com.beltelio.presentation.common.coordinator.FlowNavigator

/**
 * Moves between the pre-login screens; a log-in ends at home, a sign-up at the post-login onboarding.
 */
class PreLoginCoordinator(
    override val flowNavigator: FlowNavigator
) : Coordinator<PreLoginEvent> {

    override fun onStart() {
        flowNavigator.newRootScreen(PreLoginScreen.Welcome)
    }

    override fun onEvent(event: PreLoginEvent) {
        when (event) {
            PreLoginEvent.LoginClicked -> flowNavigator.navigateTo(PreLoginScreen.Login)
            PreLoginEvent.RegisterClicked -> flowNavigator.navigateTo(PreLoginScreen.Register)
            PreLoginEvent.LoginWithEmailClicked -> flowNavigator.navigateTo(PreLoginScreen.LoginWithEmail)
            PreLoginEvent.RegisterWithEmailClicked -> flowNavigator.navigateTo(PreLoginScreen.RegisterWithEmail)
            PreLoginEvent.TermsClicked -> flowNavigator.navigateTo(PreLoginScreen.Terms)
            is PreLoginEvent.ForgotPasswordClicked ->
                flowNavigator.navigateTo(PreLoginScreen.ForgotPassword(event.defaultEmail))
            // Log-in and sign-up success both call finishFlow rather than navigateTo, so neither
            // pushes onto the pre-login screens; only the target differs.
            PreLoginEvent.LoginSuccess -> flowNavigator.finishFlow(PreLoginScreen.Home)
            PreLoginEvent.RegisterSuccess -> flowNavigator.finishFlow(PreLoginScreen.PostLogin)
        }
    }
}
