/*
 * Defines the inbox list state flow that the newsfeed screen collects and draws.
 */
package com.beltelio.presentation.features.newsfeed

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class NewsfeedViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<List<InboxItemPresentation>>
}
