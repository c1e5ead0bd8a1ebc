/*
 * Declares the startup states: an idle start, a ready state with three user flags, and a consent
 * request.
 */
package com.beltelio.presentation.features.startup

sealed interface StartupState {

    data object Idle : StartupState
    data class Ready(
        val isPremium: Boolean,
        val isLoggedIn: Boolean,
        val isCompleted: Boolean
    ) : StartupState

    data object RequestConsent : StartupState
}
