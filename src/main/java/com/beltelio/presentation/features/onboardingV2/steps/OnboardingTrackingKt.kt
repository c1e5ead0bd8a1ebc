/*
 * Builds an OnboardingTracking for the current lifecycle owner and keeps that instance across
 * recompositions until the owner changes.
 */
package com.beltelio.presentation.features.onboardingV2.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.beltelio.presentation.features.tracking.rememberTracking

@Composable
fun rememberOnboardingTracking(): OnboardingTracking {
    val owner = LocalLifecycleOwner.current
    val tracking = rememberTracking(owner)
    return remember(owner) { OnboardingTracking(tracking) }
}
