/*
 * Turns statistics, fitness-tracking status and a lock flag into the state of the profile
 * highlights card. Each private builder maps one source to a `ProfileHighlight`, or to null when
 * its data is missing or not positive. `createProfileHighlights` calls them in a fixed priority
 * order and keeps the first four non-null results. The card shows either exactly four tiles or a
 * non-content state.
 */
package com.beltelio.presentation.features.profile.highlights

import com.beltelio.common.models.Charts
import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTrainer
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.common.state.DataResult
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import com.beltelio.presentation.common.extensions.localeFormat
import com.beltelio.shared.R

fun createProfileHighlights(
    statisticsDataResult: DataResult<Statistics>,
    fitnessTrackingStatus: FitnessTrackingStatus,
    isLocked: Boolean,
): ProfileHighlightsViewState {
    // Branch order matters: `isLocked` wins even when statistics are loaded, and any result that
    // is not a `Value` gives `Empty`.
    return when {
        isLocked -> {
            ProfileHighlightsViewState.Locked
        }
        statisticsDataResult !is DataResult.Value -> {
            ProfileHighlightsViewState.Empty
        }
        else -> {
            val statistics = statisticsDataResult.value
            // List order sets priority. Example: workouts total 0 (dropped), calories 120, steps
            // data, streak 3, a top category and a trainer gives Values(calories, steps, streak,
            // category); the trainer is cut off.
            val requiredHighlights = listOfNotNull(
                createWorkoutsHighlight(statistics.charts),
                createCaloriesHighlight(statistics.charts),
                createStepsHighlight(fitnessTrackingStatus),
                createWeekStreakHighlight(statistics.weekStreak),
                createTopCategoryHighlight(statistics.workoutCategories),
                createTopTrainerHighlight(statistics.workoutTrainers),
            )

            // With only three usable highlights the card shows `Empty`, never a partly filled
            // grid.
            if (requiredHighlights.size < NUMBER_OF_HIGHLIGHTS) {
                ProfileHighlightsViewState.Empty
            } else {
                ProfileHighlightsViewState.Values(
                    requiredHighlights[0], requiredHighlights[1], requiredHighlights[2], requiredHighlights[3]
                )
            }
        }
    }
}

private fun createWorkoutsHighlight(charts: List<Charts>): ProfileHighlight? {
    // The elvis return covers both a missing Workouts chart and a null total.
    val total = charts.find { it.chartType == StatisticsType.BarChart.Workouts }
        ?.total ?: return null

    // A zero total is treated like missing data, so no tile is made.
    return if (total > 0) {
        ProfileHighlight(
            titleRes = R.string.profile_highlights_workouts,
            iconRes = R.drawable.ic_workouts,
            value = total.localeFormat(),
        )
    } else null
}

/**
 * Same rules as workouts, applied to the Calories chart.
 */
private fun createCaloriesHighlight(charts: List<Charts>): ProfileHighlight? {
    val total = charts.find { it.chartType == StatisticsType.BarChart.Calories }
        ?.total ?: return null

    return if (total > 0) {
        ProfileHighlight(
            titleRes = R.string.profile_highlights_calories,
            iconRes = R.drawable.ic_calories,
            value = total.localeFormat(),
        )
    } else null
}

/**
 * Sums every step value in the list. Unlike the other builders there is no positive check, so a
 * `Data` status with zero steps still gives a tile showing 0.
 */
private fun createStepsHighlight(fitnessTrackingStatus: FitnessTrackingStatus) =
    when (fitnessTrackingStatus) {
        is FitnessTrackingStatus.Data -> ProfileHighlight(
            titleRes = R.string.profile_highlights_steps,
            iconRes = R.drawable.ic_steps,
            value = fitnessTrackingStatus.steps.sum().localeFormat()
        )
        else -> null
    }

/**
 * Uses only the first category in the list as given; an empty list or a null title gives no tile.
 */
private fun createTopCategoryHighlight(categories: List<WorkoutCategory>) =
    categories.firstOrNull()?.title?.let { title ->
        ProfileHighlight(
            titleRes = R.string.profile_highlights_top_category,
            iconRes = R.drawable.ic_categories,
            value = title
        )
    }

/**
 * An empty list, or a null trainer or name on the first entry, gives no tile.
 */
private fun createTopTrainerHighlight(topTrainers: List<StatisticsTrainer>) =
    topTrainers.firstOrNull()?.trainer?.name?.let { name ->
        ProfileHighlight(
            titleRes = R.string.profile_highlights_top_trainer,
            iconRes = R.drawable.ic_trainers,
            value = name,
        )
    }

/**
 * A streak of zero or less gives no tile.
 */
private fun createWeekStreakHighlight(weekStreak: Int) =
    if (weekStreak > 0) ProfileHighlight(
        titleRes = R.string.profile_highlights_week_streak,
        iconRes = R.drawable.ic_streak,
        value = weekStreak.localeFormat()
    )
    else null

/**
 * Both the minimum count of non-null highlights and the number of slots in `Values`.
 */
private const val NUMBER_OF_HIGHLIGHTS = 4
