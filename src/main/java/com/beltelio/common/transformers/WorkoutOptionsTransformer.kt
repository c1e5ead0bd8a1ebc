/*
 * Builds WorkoutOptions from the legacy options by converting each intensity, category and
 * body-part entry of extra, keeping their order.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.WorkoutOptions
import com.beltelio.network.dtos.legacy.WorkoutOptions as LegacyWorkoutOptions

fun LegacyWorkoutOptions.toModel() =
    WorkoutOptions(
        intensities = extra.intensityLevel.map { it.toModel() },
        categories = extra.categoryId.map { it.toModel() },
        muscleGroups = extra.bodyPart.map { it.toModel() }
    )
