/*
 * Exposes the badges screen state as a read-only StateFlow for the screen to collect.
 */
package com.beltelio.presentation.features.badges

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class BadgesViewModel : ViewModel() {
    abstract val badgeStateFlow: StateFlow<BadgeViewState>
}
