/*
 * Abstract view model exposing a mutable flow of badge-earned screen states to observers.
 */
package com.beltelio.presentation.features.badges

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal abstract class BadgeEarnedViewModel : ViewModel() {
    abstract val stateFlow: MutableStateFlow<BadgeEarnedScreenState>
}
