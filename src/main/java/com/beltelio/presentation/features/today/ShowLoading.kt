package com.beltelio.presentation.features.today

/**
 * Puts the screen into the loading state.
 */
internal fun showLoading(viewModel: TodayViewModelImpl) {
    // Overwrites any current state, including Loaded or Error, immediately.
    viewModel.stateFlow.value = TodayScreenState.Loading
}
