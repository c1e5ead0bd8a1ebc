/*
 * Attaches tutorial tooltips to home sections using the Balloon library. Each TutorialBalloon
 * wraps one piece of content and is given the TutorialStep it belongs to, and every one of them
 * receives the same shared TutorialState. An effect keyed on that state shows a balloon below its
 * anchor only when the current step is its own, and hides it otherwise or once the tutorial is
 * finished. The tooltip is a fixed-height, scrollable column with a toolbar (back, step counter,
 * close), the step's title and subtitle, and a bottom bar holding skip and a next or finish chip.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.chips.Chip
import com.beltelio.shared.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.Balloon as BalloonComposable

/**
 * Forward arrow in the default content color; decorative, so it has no content description.
 */
private val arrowForwardIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowForward,
        contentDescription = null
    )
}

private val emptyRowContent: @Composable RowScope.() -> Unit = {
    // no-op
}

/**
 * Unlike arrowForwardIcon, this icon is tinted from the theme instead of the default content color.
 */
private val arrowBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}

/**
 * The skip box keeps a 60 dp minimum width even when onSkip is null, so the row keeps the same
 * layout with or without a skip button.
 */
@Composable
private fun BalloonBottomBar(
    modifier: Modifier,
    onSkip: (() -> Unit)?,
    nextButton: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Box(
            modifier = Modifier.widthIn(min = 60.dp)
        ) {
            onSkip?.let { skip ->
                BeltelioTextButton(
                    text = stringResource(id = R.string.tutorial_skip),
                    onClick = skip
                )
            }
        }
        nextButton()
    }
}

/**
 * Title and subtitle are string resources taken from the step. LocalContentColor is set to the
 * surface color, so both texts draw in that color without being given one.
 */
@Composable
private fun BalloonContent(modifier: Modifier, tutorialStep: TutorialState.Tutorial) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.surface) {
            Text(
                text = stringResource(id = tutorialStep.step.title),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.body1.bold
            )
            Text(
                text = stringResource(id = tutorialStep.step.subTitle),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * The 48 dp box holds the back button or stays empty, which keeps the counter in the same place on
 * the first step. The counter formats tutorial_step_of with the step's position and totalSteps.
 */
@Composable
private fun BalloonToolbar(modifier: Modifier, onPrevious: (() -> Unit)?,
                           tutorialStep: TutorialState.Tutorial,
                           onClose: () -> Unit) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.width(48.dp)) {
            onPrevious?.let {
                IconButton(onClick = it) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            }
        }
        Text(
            text = stringResource(
                id = R.string.tutorial_step_of,
                tutorialStep.step.position,
                tutorialStep.step.totalSteps
            ),
            style = MaterialTheme.typography.caption,
        )
        CloseIconButton(onClick = onClose)
    }
}

@Composable
fun TutorialBalloon(
    balloonBuilder: Balloon.Builder,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onClose: () -> Unit,
    onSkip: () -> Unit,
    tutorialState: TutorialState,
    tutorialStep: TutorialStep,
    content: @Composable () -> Unit
) {
    // Balloon content follows the state passed in: Idle and Finished render only a 1 dp spacer,
    // and a Tutorial state renders the tooltip for whatever step is current.
    BalloonComposable(
        builder = balloonBuilder, balloonContent = {
            when (tutorialState) {
                TutorialState.Finished,
                TutorialState.Idle -> {
                    Spacer(modifier = Modifier.size(1.dp))
                }
                is TutorialState.Tutorial -> {
                    val isLastStep = tutorialState.step.isLastStep
                    // Back is offered on every step except the first, and skip on every step
                    // except the last. On the last step, the chip drops its arrow and reads finish
                    // instead of next.
                    TutorialTooltip(modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 4.dp)
                        .height(250.dp),
                        onClose = onClose,
                        tutorialStep = tutorialState,
                        onPrevious = if (!tutorialState.step.isFirstStep) onPrevious else null,
                        onSkip = if (!isLastStep) onSkip else null,
                        nextButton = {
                            Chip(
                                backgroundColor = MaterialTheme.colors.primary,
                                leadingIcon = if (isLastStep) null else {
                                    {
                                        Icon(
                                            imageVector = Icons.Default.ArrowForward,
                                            contentDescription = null
                                        )
                                    }
                                },
                                onClick = onNext,
                                content = {
                                    Text(
                                        text = stringResource(id = if (isLastStep) R.string.tutorial_finish else R.string.tutorial_next).uppercase()
                                    )
                                }
                            )
                        })
                }
                else -> {
                    // do nothing
                }
            }
        }
    ) { balloonWindow: BalloonWindow ->
        LaunchedEffect(key1 = tutorialState, block = {
            if (tutorialState == TutorialState.Idle) {
                // Idle changes nothing, so no balloon is shown or dismissed before the tutorial
                // starts.
                return@LaunchedEffect
            }

            if (tutorialState == TutorialState.Finished) {
                // Finished dismisses this balloon, whatever step it belongs to.
                balloonWindow.dismiss()
                return@LaunchedEffect
            }

            if (tutorialState is TutorialState.Tutorial) {
                // Every balloon receives each Tutorial state. Only the balloon whose tutorialStep
                // matches the current step shows; the rest dismiss.
                val showTooltip = tutorialState.step == tutorialStep
                balloonWindow.showOrDismiss(isCurrentStep = showTooltip)
            }
        })

        // The content is the anchor that the balloon is aligned to.
        content()
    }
}

/**
 * Callers set the height (TutorialBalloon passes 250 dp), and verticalScroll lets longer text
 * scroll within it.
 */
@Composable
fun TutorialTooltip(
    onClose: () -> Unit,
    tutorialStep: TutorialState.Tutorial, modifier: Modifier = Modifier,
    onPrevious: (() -> Unit)? = null,
    onSkip: (() -> Unit)? = null,
    nextButton: @Composable RowScope.() -> Unit = {}
) {
    Box(
        modifier = modifier.verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 48.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            BalloonToolbar(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp), onPrevious, tutorialStep, onClose
            )
            BalloonContent(Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp), tutorialStep)
            BalloonBottomBar(modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
                .padding(top = 8.dp), onSkip = onSkip, nextButton = nextButton)
        }
    }
}

/**
 * Shows the balloon below its anchor when this is the current step. Otherwise, it dismisses only
 * if balloon.isShowing, so hidden balloons are left as they are.
 */
private fun BalloonWindow.showOrDismiss(isCurrentStep: Boolean) {
    if (isCurrentStep) {
        showAlignBottom()
        return
    }

    if (balloon.isShowing) {
        dismiss()
    }
}
