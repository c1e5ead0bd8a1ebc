/*
 * Builds a challenge survey tracker inside composition, using a tracking tied to the given
 * lifecycle owner; by default that is the owner from the current composition.
 */
@file:JvmName("ChallengeSurveyTrackingKt")

package com.beltelio.presentation.features.workout.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.beltelio.common.models.SurveyId
import com.beltelio.presentation.features.tracking.rememberTracking

@Composable
fun rememberChallengeSurveyTracking(
    surveyId: SurveyId,
    position: String,
    owner: LifecycleOwner = LocalLifecycleOwner.current
): ChallengeSurveyTracking {
    val tracking = rememberTracking(owner)
    // remember has no keys, so the tracker is built once and keeps its first tracking, surveyId
    // and position through later recompositions.
    return remember {
        ChallengeSurveyTrackingImpl(
            tracking = tracking,
            surveyId = surveyId,
            position = position
        )
    }
}
