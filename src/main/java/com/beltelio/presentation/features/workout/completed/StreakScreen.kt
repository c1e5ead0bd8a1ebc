/*
 * Shows a workout streak result, driven by the view model's state flow. The stateful StreakScreen
 * collects that state and branches on it. Idle draws an empty background, and Error skips straight
 * on through the continue callback. Result renders the stateless overload, whose close and
 * continue callbacks are wrapped with tracking calls, and reports the achievement once. The
 * stateless overload lays out a top bar with a close icon, a lighting animation with the streak
 * count, the message and description texts, and a bottom continue button. When the lighting
 * animation finishes, a local flag adds a full-size confetti animation.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.FlowerJellyfish
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.Secondary04
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.Lottie
import com.beltelio.compose.toolkit.Screen
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R

/**
 * Scales the text in and out over 750 ms with no delay. The easing's last control point has y =
 * 1.4, above 1, so the scale overshoots past full size before it settles.
 */
@Composable
private fun AnimatedText(
    value: String,
    visibility: Boolean,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = visibility,
        modifier = modifier,
        enter = scaleIn(
            tween(750, 0, CubicBezierEasing(0.3f, 1f, 0.8f, 1.4f))
        ),
        exit = scaleOut(tween(750, 0, CubicBezierEasing(0.3f, 1f, 0.8f, 1.4f))),
    ) {
        Text(
            value,
            color = Color.FlowerJellyfish,
            style = MaterialTheme.typography.h4.bold
        )
    }

}

/**
 * Stateful entry point. By default the view model comes from the viewModel helper with
 * provideStreakViewModel as its factory.
 */
@Composable
fun StreakScreen(
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    tracking: StreakTracking,
    modifier: Modifier = Modifier,
    viewModel: StreakViewModel = viewModel { provideStreakViewModel() }
) {

    val lifecycleOwner = LocalLifecycleOwner.current

    val backgroundModifier = Modifier
        .background(color = Color.Secondary04)

    // Each emission of the flow recomposes the screen, and the when below covers the three state
    // kinds.
    val state by viewModel.stateFlow.collectAsState()

    when (state) {
        // The caller's modifier is chained after the background, so its size and padding apply
        // outside the coloured fill.
        StreakScreenState.Idle -> Box(modifier = backgroundModifier.fillMaxSize().then(modifier))
        // An error skips the screen by calling the continue callback from an effect, so it fires
        // once when the Error branch enters composition rather than on each recomposition.
        StreakScreenState.Error -> LaunchedEffect(Unit) { onContinueClick() }
        is StreakScreenState.Result -> {
            // A delegated property can't be smart cast, so the Result is cast explicitly even
            // inside the is-branch.
            val value = (state as StreakScreenState.Result)
            // This call resolves to the overload that takes a Result, not back into this function.
            StreakScreen(
                result = value,
                onCloseClick = {
                    tracking.trackClose()
                    onCloseClick()
                },
                onContinueClick = {
                    tracking.trackContinue()
                    onContinueClick()
                },
                modifier = backgroundModifier.then(modifier)
            )
            // Keyed on the lifecycle owner, so the achievement is tracked once when Result enters
            // composition and again only if that owner changes, not on every recomposition.
            LaunchedEffect(lifecycleOwner) {
                tracking.trackAchievement(value.streak)
            }
        }
    }
}

@Composable
private fun TopBar(onCloseClick: () -> Unit) {
    BeltelioAppBar(
        navigationIcon = null,
        modifier = Modifier.fillMaxWidth(),
        actions = {
            CloseIcon(
                onCloseClick = onCloseClick,
                tint = MaterialTheme.colors.onSurface
            )
        },
        elevation = 0.dp,
        backgroundColor = Color.Secondary04
    )
}

@Composable
fun StreakScreen(
    result: StreakScreenState.Result,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Needed because message and description are resolved into text through the toString(context)
    // extension.
    val context = LocalContext.current

    // Starts false. Because it is remembered, it resets to false if this composable leaves
    // composition and comes back.
    var confettiState by remember { mutableStateOf(false) }

    // Tablets get 32 dp of vertical padding instead of 16 dp. Horizontal padding stays 32 dp on
    // both.
    val paddingValues = PaddingValues(
        horizontal = 32.dp,
        vertical = if (!isTablet()) 16.dp else 32.dp
    )

    Screen(
        topBar = { TopBar(onCloseClick) },
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Secondary04)
                .padding(paddingValues)
        ) {

            // Bias -0.4 on the vertical axis puts the column at (1 - 0.4) / 2 = 30% of the free
            // height from the top, slightly above centre.
            Column(
                modifier = Modifier.align(BiasAlignment(0f, -0.4f)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box {
                    // The lighting animation's callback switches the confetti overlay on
                    Lottie(
                        spec = LottieCompositionSpec.RawRes(R.raw.lottie_lighting),
                        modifier = Modifier.size(120.dp),
                        event = Lifecycle.Event.ON_PAUSE,
                        onFinished = remember { { confettiState = true } }
                    )

                    AnimatedText(
                        value = result.streak.toString(),
                        visibility = result.streak > 0,
                        modifier = Modifier
                            .align(BiasAlignment(0.4f, 1f)),
                    )
                }

                Spacer(modifier = Modifier.height(36.dp))

                Text(
                    text = result.message.toString(context),
                    style = MaterialTheme.typography.h5,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = result.description.toString(context),
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center
                )

            }

            // Fixed at 296 dp wide and anchored to the bottom centre, inside the padding of the
            // enclosing Box.
            BeltelioPrimaryButton(
                onClick = onContinueClick,
                text = stringResource(com.beltelio.shared.R.string.continue_on),
                modifier = Modifier
                    .width(296.dp)
                    .align(Alignment.BottomCenter),
            )

        }
    }

    // Emitted only after the lighting animation's callback has set the flag. Nothing here sets it
    // back, so the confetti stays for the rest of this composition.
    if (confettiState)
        Lottie(
            spec = LottieCompositionSpec.RawRes(R.raw.lottie_confetti),
            modifier = Modifier
                .fillMaxSize(),
            event = Lifecycle.Event.ON_PAUSE
        )

}
