/*
 * Draws the workouts section by delegating to HomeWorkouts on the screen scope with the access
 * scope, section and callback.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.Composable

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope

internal class HomeContentWorkoutsSection(
    private val data: HomeViewData,
    private val scope: ScreenScope,
    private val section: HomeViewData.Section,
    private val callback: Callback<HomeEvent>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws if the section is not a Workouts section.
        scope.HomeWorkouts(data.accessScope, section as HomeViewData.Section.Workouts, callback)
    }
}
