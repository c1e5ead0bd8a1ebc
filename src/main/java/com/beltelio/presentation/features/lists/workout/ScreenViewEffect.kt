/*
 * Suspending effect that reports one screen view through the list tracking each time it runs.
 */
package com.beltelio.presentation.features.lists.workout

import kotlinx.coroutines.CoroutineScope

internal class ScreenViewEffect(
    private val tracking: WorkoutListTracking
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracking.screenView()
    }
}
