/*
 * Raw choices offered for setup: goals, intensities, durations and weekdays, held before they are
 * mapped to items.
 */
package com.beltelio.presentation.features.opentraining

import com.beltelio.common.models.Goal
import com.beltelio.common.models.Workout

import java.time.DayOfWeek

data class OpenTrainingSetupData(
    val goals: List<Goal>,
    val intensities: List<Workout.Intensity>,
    val durations: List<OpenTrainingDuration>,
    val days: List<DayOfWeek>
)
