/*
 * Converts the network fitness-progress payload into the app's FitnessProgress model. The
 * top-level toModel drops empty widget rows, then sends each remaining row through the row-level
 * toModel, which picks a per-item converter by the row's subtype. The roles and downloads passed
 * in are used only by completed-challenge rows. Unrecognised metric types are silently dropped and
 * missing targets become NoTarget, but an unsupported statistics name or period throws and aborts
 * the whole conversion.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Badge
import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.Role
import com.beltelio.common.models.Streak
import com.beltelio.common.models.Workout
import com.beltelio.network.dtos.FitnessProgress as DtoFitnessProgress

import kotlinx.datetime.Instant

/**
 * Drops a trailing "Vital" and uppercases the rest before matching entry names, so "weightVital"
 * becomes "WEIGHT" and matches only if an entry has that exact name; anything else gives null.
 */
fun String.asMetricsType(): FitnessProgress.Row.FitnessMetrics.Item.Type? =
    removeSuffix("Vital").uppercase().let { name ->
        // Does what valueOf does but return null instead of exception
        FitnessProgress.Row.FitnessMetrics.Item.Type.entries.find { it.name == name }
    }

/**
 * A widget row survives only if at least one of its items is not Unknown, so a widget with an
 * empty item list is removed too because any() is false on an empty list. Every other row type is
 * always kept.
 */
fun DtoFitnessProgress.toModel(userRoles: List<Role>, downloads: Map<Workout.Id, Workout.Download>) = FitnessProgress(rows.filter { row ->
    (row as? DtoFitnessProgress.Row.Widget)
        ?.let { it.items.any { i -> i !is DtoFitnessProgress.Row.Widget.Item.Unknown } }
        ?: true
}.map { it.toModel(userRoles, downloads) })

/**
 * Metrics use mapNotNull so items of unknown type disappear instead of failing.
 * CompletedChallenges is built without a title.
 */
fun DtoFitnessProgress.Row.toModel(userRoles: List<Role>, downloads: Map<Workout.Id, Workout.Download>): FitnessProgress.Row = when (this) {
    is DtoFitnessProgress.Row.Unknown -> FitnessProgress.Row.Unknown
    is DtoFitnessProgress.Row.Widget -> FitnessProgress.Row.Widget(title, items.map { it.toModel() })
    is DtoFitnessProgress.Row.ProgressBadges -> FitnessProgress.Row.ProgressBadges(title, items.map { it.content.toModel() })
    is DtoFitnessProgress.Row.ProgressStatistics -> FitnessProgress.Row.FitnessStatistics(title, items.map { it.toModel() })
    is DtoFitnessProgress.Row.ProgressBenchmarks -> FitnessProgress.Row.FitnessBenchmarks(title, items.map { it.content.toModel() })
    is DtoFitnessProgress.Row.ProgressMetrics -> FitnessProgress.Row.FitnessMetrics(title, items.mapNotNull { it.content.toModel() })
    is DtoFitnessProgress.Row.CompletedChallenges -> FitnessProgress.Row.CompletedChallenges(items.map { it.content.toDetailModel(userRoles, downloads) })
    is DtoFitnessProgress.Row.JoinedChallenges -> FitnessProgress.Row.JoinedChallenges(title, items.map { it.content.toModel() })
    is DtoFitnessProgress.Row.Streaks -> FitnessProgress.Row.FitnessStreaks(title, items.map { it.content.toModel() })
    is DtoFitnessProgress.Row.ProgressPhotoSection -> FitnessProgress.Row.ProgressPhotoSection(title, photos.map { it.photo.toModel() })
}

/**
 * Renames fields on the way: maxStreak goes to maximumStreak, count to workoutAmount, and value to
 * workoutTarget.
 */
fun DtoFitnessProgress.Row.Streaks.Item.Content.toModel() =
    Streak(
        currentStreak = currentStreak,
        maximumStreak = maxStreak,
        workoutAmount = count,
        workoutTarget = value
    )

/**
 * Returns null when the type string is not recognised. The date is read as epoch milliseconds.
 */
fun DtoFitnessProgress.Row.ProgressMetrics.MetricsItem.Content.toModel() =
    type.asMetricsType()?.let { type ->
        FitnessProgress.Row.FitnessMetrics.Item(
            type = type,
            value = value,
            date = Instant.fromEpochMilliseconds(date)
        )
    }

fun DtoFitnessProgress.Row.ProgressBenchmarks.BenchmarkItem.Content.toModel() =
    FitnessProgress.Row.FitnessBenchmarks.Item(
        id = id,
        name = title,
        amount = amount,
        date = Instant.fromEpochMilliseconds(date)
    )

/**
 * Both lookups below call error(), which throws IllegalStateException; nothing here catches it, so
 * one bad item fails the entire payload.
 */
fun DtoFitnessProgress.Row.ProgressStatistics.StatsItem.toModel(): FitnessProgress.Row.FitnessStatistics.Item {
    val type = when (content.name) {
        "CALORIES" -> FitnessProgress.Row.FitnessStatistics.Item.StatisticsType.CALORIES
        "WORKOUTS" -> FitnessProgress.Row.FitnessStatistics.Item.StatisticsType.WORKOUTS
        "WORKOUT_CATEGORIES" -> FitnessProgress.Row.FitnessStatistics.Item.StatisticsType.CATEGORIES
        else -> error("Unsupported statistics type")
    }
    val interval = when (content.displayPeriod) {
        "DAYS" -> FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.Interval.DAYS
        "WEEKS" -> FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.Interval.WEEKS
        "MONTHS" -> FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.Interval.MONTHS
        else -> error("Unsupported statistics time interval")
    }
    val value = when (type) {
        // For categories the shown value is the key of the largest entry: {"Yoga": 3, "Run": 5}
        // gives "Run". On a tie the first maximum wins. Null or empty data gives null.
        FitnessProgress.Row.FitnessStatistics.Item.StatisticsType.CATEGORIES -> content.data?.maxByOrNull { it.value }?.key
        else -> content.currentValue.toString()
    }
    // Only the categories branch can yield null, because the other branch always produces a String
    // from toString(); a null value becomes a placeholder instead of a statistic.
    return if (value == null) {
        FitnessProgress.Row.FitnessStatistics.Item.PlaceholderItem(
            type = type,
            timeInterval = interval
        )
    } else {
        FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem(
            type = type,
            timeInterval = interval,
            currentValue = value,
            previousValue = content.previousValue
        )
    }
}

/**
 * A Target item whose content is null maps to NoTarget.
 */
fun DtoFitnessProgress.Row.Widget.Item.toModel() = when (this) {
    is DtoFitnessProgress.Row.Widget.Item.Unknown -> FitnessProgress.Row.Widget.Item.Unknown
    is DtoFitnessProgress.Row.Widget.Item.Target -> content?.toModel() ?: FitnessProgress.Row.Widget.Item.NoTarget
}

fun DtoFitnessProgress.Row.Widget.Item.Target.Content.toModel() = FitnessProgress.Row.Widget.Item.Target(
    id = id,
    value = value,
    count = count,
    interval = interval.toModel(),
    currentStreak = currentStreak,
    maxStreak = maxStreak
)

fun DtoFitnessProgress.Row.ProgressBadges.Content.toModel(): Badge {
    // Earned badges use the normal image and unearned ones the disabled image. Both prefer medium,
    // then large, then small, and the result is null if all three are missing.
    val badgeUrl = if (rewarded) {
        images.apps.image.let { it.medium ?: it.large ?: it.small }
    } else {
        images.apps.disabledImage.let { it.medium ?: it.large ?: it.small }
    }
    // The animated image is chosen whether or not the badge is rewarded.
    val hintIconUrl = images.apps.animatedImage.let {
        (it.medium ?: it.large ?: it.small)
    }

    // Instant.parse expects an ISO-8601 string and throws on any other format.
    return Badge(
        rewarded = rewarded,
        listTitle = this.title,
        detailTitle = subtitle,
        descriptionHtml = description,
        earnedDescriptionHtml = earnedDescription,
        updatedAt = Instant.parse(updatedAt),
        animationUrl = hintIconUrl?.toString(),
        imageUrl = badgeUrl?.toString()
    )
}

/**
 * The mapping goes by name through toString(). If that text matches no model entry, valueOf throws
 * IllegalArgumentException.
 */
private fun DtoFitnessProgress.Row.Widget.Item.Target.Interval.toModel(): FitnessProgress.Row.Widget.Item.Target.Interval =
    FitnessProgress.Row.Widget.Item.Target.Interval.valueOf(
        toString()
    )
