/*
 * Turns a set of selected open-training items into a plan configuration for the open-training
 * program. Each item is sorted by its kind, and goal values, intensities, durations and categories
 * each fill one filter field.
 */
package com.beltelio.data.common.extensions

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.models.Program
import com.beltelio.presentation.features.opentraining.OpenTrainingItem
import com.beltelio.presentation.features.opentraining.OpenTrainingItem.Category
import com.beltelio.presentation.features.opentraining.OpenTrainingItem.Duration
import com.beltelio.presentation.features.opentraining.OpenTrainingItem.Goal
import com.beltelio.presentation.features.opentraining.OpenTrainingItem.Intensity
import java.time.DayOfWeek

/**
 * Map from set of [OpenTrainingItem] to [PlanConfiguration] instance.
 * @param selectedDays selected days of the week
 */
fun Set<OpenTrainingItem>.toPlanConfiguration(
    selectedDays: List<DayOfWeek>? = null
): PlanConfiguration {
    val goalValuesId = filterIsInstance<Goal.Value>().map { it.goalId }
    val goalIds = goalValuesId.map { id -> id.toInt() }

    val intensities = filterIsInstance<Intensity>().map { it.level }

    val duration = filterIsInstance<Duration>()
    // Across several duration items the widest span wins: the lowest minimum and the highest
    // maximum, so 600–1200 and 900–1800 give 600–1800.
    val minDuration = duration.map { it.minValue }.minOrNull()
    val maxDuration = duration.map { it.maxValue }.maxOrNull()

    // Categories only apply when no goal is selected
    val categories = filterIsInstance<Category>()
    // Any selected goal drops all category ids, even if categories were picked.
    val categoryIds = if (goalIds.isEmpty()) {
        categories.map { it.categoryId.toInt() }
    } else {
        emptyList()
    }

    // With no duration items, the bounds fall back to Int.MIN_VALUE and Int.MAX_VALUE, so duration
    // is not restricted.
    return PlanConfiguration(
        programId = Program.Id.OpenTraining.value,
        trainingDays = selectedDays,
        filters = PlanConfiguration.Filters(
            goalIds = goalIds,
            intensityLevelIds = intensities,
            minDurationInSeconds = minDuration ?: Int.MIN_VALUE,
            maxDurationInSeconds = maxDuration ?: Int.MAX_VALUE,
            categoryIds = categoryIds
        )
    )
}
