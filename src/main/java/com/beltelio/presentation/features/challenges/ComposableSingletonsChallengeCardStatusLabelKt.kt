package com.beltelio.presentation.features.challenges

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the challenge card status label.
object ComposableSingletonsChallengeCardStatusLabelKt {

    /**
     * Tick drawn at half the opacity of lambda_2's 1f.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TickIcon(
            alpha = .5f
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        TickIcon(alpha = 1f)
    }
}
