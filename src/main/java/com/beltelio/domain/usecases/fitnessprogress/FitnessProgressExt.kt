/*
 * Adjusts a FitnessProgress for display by working on the first statistics row and first widget
 * row. Tracking data may add a steps entry, a configured statistic type can be dropped once the
 * row holds enough items, and non-premium data can be turned into locked entries. Each step copies
 * the rows list, swaps the affected row with replace and returns a new progress, or returns the
 * input when the row it needs is missing.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.FitnessProgress.Row
import com.beltelio.common.models.FitnessProgress.Row.FitnessStatistics.Item.StatisticsType as Type
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.data.common.extensions.replace
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus.Data
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus.NoPermissions

/**
 * Compares enum names ignoring case, so "steps" finds STEPS; any string with no matching entry
 * gives null.
 */
private fun String.asStatisticsType() = Type.entries.find {
    it.name.equals(this, true)
}

fun completeProgressWithTrackingData(
    progress: FitnessProgress,
    fitStatus: FitnessTrackingStatus,
    remoteConfigValues: RemoteConfigValues,
): FitnessProgress {
    val isFitnessTrackingEnabled = remoteConfigValues.featureFlags.isGoogleFitEnabled
    val onlyForGrantedUsers = remoteConfigValues.featureFlags.isGoogleFitEnabledOnlyForGrantedUsers

    if (!isFitnessTrackingEnabled) {
        return progress // Don't display steps statistics if GoogleFit tracking is disabled
    }

    // Because && binds tighter than ||, this branch is skipped only when the granted-users flag is
    // on and the status is NoPermissions. Inside, NoOp returns early, Data gives real counts, and
    // any other status, including NoPermissions when the flag is off, gets a placeholder.
    if (onlyForGrantedUsers && fitStatus !is NoPermissions || !onlyForGrantedUsers) {
        // Display steps statistics only if GoogleFit permissions are granted
        // or fitness tracking is enabled for all users
        when (fitStatus) {
            is FitnessTrackingStatus.NoOp -> return progress
            is Data -> fitStatus.createStepsItem()
            else -> createStepsPlaceholder()
        }.let { stepItem ->
            progress.rows.find { it is Row.FitnessStatistics }
                ?.let { row ->
                    val statistics = row as Row.FitnessStatistics
                    // The steps item is appended after the existing items; with no statistics row,
                    // the elvis branch returns progress untouched.
                    return progress.copy(
                        rows = progress.rows.toMutableList()
                            .replace(row, statistics.copy(items = statistics.items + stepItem)),
                    )
                } ?: return progress
        }
    } else {
        return progress
    }
}

private fun Data.createStepsItem(): Row.FitnessStatistics.Item.StatisticsItem {
    // Index 0 is today and index 1 is yesterday; an empty list shows today as 0 with no previous
    // value.
    val today = steps.getOrNull(0) ?: 0
    val yesterday = steps.getOrNull(1)
    return FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem(
        type = Type.STEPS,
        timeInterval = FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.Interval.DAYS,
        currentValue = today.toString(),
        previousValue = yesterday?.toString(),
    )
}

private fun createStepsPlaceholder(): FitnessProgress.Row.FitnessStatistics.Item {
    return FitnessProgress.Row.FitnessStatistics.Item.PlaceholderItem(
        type = Type.STEPS,
        timeInterval = FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.Interval.DAYS,
    )
}

fun shrinkProgressWithThreshold(
    progress: FitnessProgress,
    remoteConfigValues: RemoteConfigValues,
    threshold: Int,
): FitnessProgress {
    val listCopy = progress.rows.toMutableList()
    val stats = listCopy.filterIsInstance<Row.FitnessStatistics>().firstOrNull()
        ?: return progress // no stats row --> nothing to remove --> return
    val type = remoteConfigValues.todayStatsOptional.asStatisticsType()
        ?: return progress // no stats type for threshold --> nothing to remove --> return
    // Removal starts once the row holds at least threshold items: with threshold 4, three items
    // stay, while four or more lose every item of the configured type.
    if (stats.items.size < threshold) return progress // threshold not reached yet --> nothing to remove
    return progress.copy(
        rows =
        listCopy.replace(
            stats,
            stats.copy(items = stats.items.filterNot { it.type == type }),
        ),
    )
}

/**
 * Every item of the first statistics row becomes a LockedItem keeping its type and interval; then
 * the first widget row loses its Target and NoTarget items and gains one LockedTarget at the end.
 */
fun updateProgressWithLockedState(progress: FitnessProgress): FitnessProgress {
    val listCopy = progress.rows.toMutableList()

    // Without a statistics row nothing is locked, including widget targets.
    val remainingTodaysStats = listCopy.filterIsInstance<Row.FitnessStatistics>().firstOrNull()
        ?: return progress
    val updatedStats = listCopy.replace(
        remainingTodaysStats,
        remainingTodaysStats.copy(
            items = remainingTodaysStats.items.map {
                Row.FitnessStatistics.Item.LockedItem(
                    type = it.type,
                    timeInterval = it.timeInterval,
                )
            },
        ),
    )

    updatedStats.filterIsInstance<Row.Widget>().firstOrNull()?.let { widget ->
        val lockedItems = widget.items
            .filterNot { it is Row.Widget.Item.Target }
            .filterNot { it is Row.Widget.Item.NoTarget }
            .plus(Row.Widget.Item.LockedTarget)
        return progress.copy(rows = updatedStats.replace(widget, widget.copy(items = lockedItems)))
    }

    return progress
}
