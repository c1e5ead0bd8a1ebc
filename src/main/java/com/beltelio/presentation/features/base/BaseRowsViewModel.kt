package com.beltelio.presentation.features.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The rows screens of the TV menu: they show the inactive-subscription popup at most once a day.
 */
abstract class BaseRowsViewModel : ViewModel() {
    abstract val state: StateFlow<BaseRowsScreenState>

    abstract fun checkShouldShowInactiveActivity()
}

sealed interface BaseRowsScreenState {
    data object Idle : BaseRowsScreenState
    data object InactiveActivity : BaseRowsScreenState
}
