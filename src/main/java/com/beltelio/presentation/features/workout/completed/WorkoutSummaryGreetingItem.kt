/*
 * Renders the workout summary greeting as a full-width lazy-list item, giving Greeting the header
 * data and this item's animation animatable together with its next step.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beltelio.compose.toolkit.ScreenScope

internal class WorkoutSummaryGreetingItem(
    private val screen: ScreenScope,
    private val animationState: WorkoutSummaryAnimation,
    private val data: WorkoutSummaryHeaderData,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Screen padding goes in as a value rather than a modifier, and next is a bound reference,
        // so Greeting advances this animationState.
        Greeting(
            data,
            animationState.animatable,
            animationState::next,
            screen.screenPadding,
            Modifier.fillMaxWidth()
        )
    }
}
