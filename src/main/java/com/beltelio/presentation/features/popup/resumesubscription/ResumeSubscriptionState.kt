/*
 * Screen states for resuming a subscription: loading, loaded with remaining pausing days, then
 * success or error.
 */
package com.beltelio.presentation.features.popup.resumesubscription

sealed interface ResumeSubscriptionState {
    data object Loading : ResumeSubscriptionState
    data class Loaded(
        val numberOfPausingDaysRemaining: Int,
    ) : ResumeSubscriptionState
    data object Success : ResumeSubscriptionState
    data object Error : ResumeSubscriptionState
}
