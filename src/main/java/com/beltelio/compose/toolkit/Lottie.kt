/*
 * Plays a Lottie animation once and then holds it on its final frame, with an optional lifecycle
 * event that stops it early. A saveable flag decides whether playback runs. It is cleared when
 * progress reaches the end or when the callback registered through onEvent runs, and both paths
 * call onFinished. The progress lambda reads that flag, so once stopped the drawn progress is
 * fixed at 1.
 */
package com.beltelio.compose.toolkit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.beltelio.compose.misc.onEvent

@Composable
fun Lottie(
    spec: LottieCompositionSpec,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    event: Lifecycle.Event? = null,
    onFinished: () -> Unit = {}
) {
    // Saved across recreation, so an animation that already finished or was stopped does not start
    // over.
    val shouldPlay = rememberSaveable { mutableStateOf(true) }

    val composition: LottieComposition? by rememberLottieComposition(spec = spec)

    val progress = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = shouldPlay.value
    )

    // Once stopped, the animation stays on its last frame
    val getProgress: () -> Float = remember(shouldPlay, progress) {
        {
            if (shouldPlay.value) progress.progress else 1f
        }
    }

    LottieAnimation(
        composition = composition,
        progress = getProgress,
        modifier = modifier,
        contentScale = scale
    )

    // Checking isPlaying as well as isAtEnd limits this to the pass where the end is reached.
    // Clearing the flag stops playback, which keeps onFinished from firing again on later
    // recompositions.
    if (progress.isAtEnd && progress.isPlaying) {
        shouldPlay.value = false
        onFinished()
    }

    if (event != null) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Remembered so the same callback instance is passed while shouldPlay and onFinished stay
        // the same.
        lifecycleOwner.onEvent(event, remember(shouldPlay, onFinished) {
            {
                shouldPlay.value = false
                onFinished()
            }
        })
    }
}
