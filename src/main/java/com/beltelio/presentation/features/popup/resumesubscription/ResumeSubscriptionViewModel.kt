/*
 * Contract a view observes: a read-only state stream plus one action that starts resuming the
 * subscription.
 */
package com.beltelio.presentation.features.popup.resumesubscription

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class ResumeSubscriptionViewModel : ViewModel() {

    abstract val state: StateFlow<ResumeSubscriptionState>

    abstract fun resumeSubscription()
}
