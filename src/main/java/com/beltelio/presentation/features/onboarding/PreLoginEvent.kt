/*
 * Lists the actions a pre-login flow sends to its coordinator as CoordinatorEvent values; only
 * ForgotPasswordClicked carries data, an optional email string.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.presentation.common.coordinator.CoordinatorEvent

sealed class PreLoginEvent : CoordinatorEvent {
    object RegisterClicked : PreLoginEvent()
    object RegisterWithEmailClicked : PreLoginEvent()
    object RegisterSuccess : PreLoginEvent()
    object LoginClicked : PreLoginEvent()
    object LoginWithEmailClicked : PreLoginEvent()
    object LoginSuccess : PreLoginEvent()
    object TermsClicked : PreLoginEvent()
    class ForgotPasswordClicked(val defaultEmail: String?) : PreLoginEvent()
}
