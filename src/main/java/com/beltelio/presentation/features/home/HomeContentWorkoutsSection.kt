package com.beltelio.presentation.features.home

import androidx.compose.runtime.Composable

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope

private class HomeContentWorkoutsSection(
    private val data: HomeViewData,
    private val scope: ScreenScope,
    private val section: HomeViewData.Section,
    private val callback: Callback<HomeEvent>,
) : @Composable () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the section is HomeViewData.Section.Workouts, so only
        // that kind may be passed in.
        HomeWorkouts(scope, data.accessScope, section as HomeViewData.Section.Workouts, callback)
    }
}
