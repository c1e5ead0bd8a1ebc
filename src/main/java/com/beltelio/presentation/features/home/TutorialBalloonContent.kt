/*
 * Shows the tutorial balloon for the SEE_TIMELINE step inside a row slot, with empty anchor
 * content. Next uses the handler passed in, and both close and skip call onTutorialClose. Previous
 * steps back by writing to the shared tutorialState.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.skydoves.balloon.Balloon

internal class TutorialBalloonContent(
    private val balloonBuilder: Balloon.Builder,
    private val onTutorialNext: () -> Unit,
    private val onTutorialClose: () -> Unit,
    private val tutorialState: MutableState<TutorialState>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val tutorialStep = TutorialStep.SEE_TIMELINE
        // Reading value during composition subscribes this composable to changes, so changing the
        // step recomposes the balloon.
        val currentTutorialState = tutorialState.value
        val onPrevious = remember { TutorialPreviousClick(tutorialState) }
        TutorialBalloon(
            balloonBuilder = balloonBuilder,
            onNext = onTutorialNext,
            onPrevious = onPrevious,
            onClose = onTutorialClose,
            onSkip = onTutorialClose,
            tutorialState = currentTutorialState,
            tutorialStep = tutorialStep,
            content = { },
        )
    }
}
