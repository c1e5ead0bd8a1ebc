/*
 * Turns fitness progress data, a list of plans and an optional fitness check report into
 * presentation models for the progress screen. Each row type has its own asPresentation extension,
 * which wraps its mapped items in a ProgressSectionPresentation with a title and, for some
 * sections, a see-all button resource. FitnessProgress.asPresentation is the entry point. It takes
 * the first row of each supported type, maps it, and leaves that section null when no such row
 * exists. Plans and the fitness check report have public mappers of their own that the entry point
 * does not call. Dates go through one Instant formatting helper that defaults to the system time
 * zone and the app locale.
 */
package com.beltelio.presentation.features.progress.presentation

import com.beltelio.common.models.Badge
import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.Interval
import com.beltelio.common.models.FitnessProgress.Row.FitnessStatistics.Item.StatisticsType
import com.beltelio.common.models.Plan
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.data.common.extensions.isPaused
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.Text.Companion.plus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.units.BaseUnit
import com.beltelio.presentation.common.units.LengthUnit
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.shared.R as CoreRes
import de.beltelio.app.beltelio.R as AppRes

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

import java.util.Locale

/**
 * Returns the first row of type T in row order. Later rows of the same type are ignored, and null
 * means the progress has no row of that type.
 */
private inline fun <reified T : FitnessProgress.Row> FitnessProgress.findRow(): T? {
    return this.rows.filterIsInstance<T>().firstOrNull()
}

// Streaks
fun FitnessProgress.Row.FitnessStreaks.asPresentation(): ProgressSectionPresentation<ProgressStreakPresentation>? {
    // An empty items list yields no section at all. Only the first streak item is read, and any
    // further items are dropped.
    val streak = this.items.firstOrNull() ?: return null

    // Both cards read the same streak item. The current streak drives the first card's icon and
    // highlight, and the maximum streak drives the second card. For example, currentStreak 0 and
    // maximumStreak 3 give a disabled, unhighlighted current card and an enabled shield on the
    // best card. The plural resource receives the count twice: once to pick the plural form and
    // once as the format argument.
    return ProgressSectionPresentation(
        title = Text(this.title),
        items = listOf(
            ProgressStreakPresentation(
                icon = if (streak.currentStreak > 0) {
                    AppRes.drawable.streak_enabled
                } else {
                    AppRes.drawable.streak_disabled
                },
                isHighlighted = streak.currentStreak > 0,
                body = Text(
                    CoreRes.plurals.target_weeks,
                    streak.currentStreak,
                    streak.currentStreak,
                ),
                title = Text(CoreRes.string.streak_card_current)
            ),
            ProgressStreakPresentation(
                icon = if (streak.maximumStreak > 0) {
                    // The best card is never highlighted, even when the maximum is positive; only
                    // its icon shows whether any streak was reached.
                    AppRes.drawable.streak_enabled_shield
                } else {
                    AppRes.drawable.streak_disabled_shield
                },
                isHighlighted = false,
                body = Text(
                    CoreRes.plurals.target_weeks,
                    streak.maximumStreak,
                    streak.maximumStreak
                ),
                title = Text(CoreRes.string.streak_card_best)
            )
        )
    )
}

// Plan
fun List<Plan>.asPresentation(): ProgressSectionPresentation<ProgressPlanPresentation> {
    // A section is always returned, so an empty list gives a titled section with no items. Items
    // keep the input order.
    return ProgressSectionPresentation(
        title = Text(CoreRes.string.profile_header_plan),
        items = this.map { plan -> plan.asPresentation() }
    )
}

/**
 * Program colour, title and workout counts are copied straight through. The paused state is
 * computed by the data-layer isPaused extension rather than read from a field.
 */
private fun Plan.asPresentation(): ProgressPlanPresentation {
    return ProgressPlanPresentation(
        color = this.program.goal.color,
        title = this.program.title,
        isPaused = this.isPaused(),
        isInfinite = this.program.isInfinite,
        completedWorkouts = this.completedWorkouts,
        totalWorkouts = this.totalWorkouts
    )
}

// Targets
fun FitnessProgress.Row.Widget.asPresentation(): ProgressSectionPresentation<ProgressTargetPresentation> {
    // Items that map to null are dropped, so the section can hold fewer items than the row.
    return ProgressSectionPresentation(
        title = Text(this.title),
        items = this.items.mapNotNull { it.asPresentation() }
    )
}

fun FitnessProgress.Row.Widget.Item.asPresentation(): ProgressTargetPresentation? {
    // Unknown items map to null, which lets the section builder skip them. LockedTarget and
    // NoTarget map directly to the matching presentation objects.
    return when (this) {
        is FitnessProgress.Row.Widget.Item.Target -> this.asPresentation()
        FitnessProgress.Row.Widget.Item.LockedTarget -> ProgressTargetPresentation.LockedTarget
        FitnessProgress.Row.Widget.Item.NoTarget -> ProgressTargetPresentation.NoTarget
        FitnessProgress.Row.Widget.Item.Unknown -> null
    }
}

private fun FitnessProgress.Row.Widget.Item.Target.asPresentation(): ProgressTargetPresentation.Target {
    // The row's value becomes the target number of workouts, and its count becomes the workouts
    // done so far.
    return ProgressTargetPresentation.Target(
        id = this.id,
        targetWorkouts = this.value,
        currentWorkouts = this.count,
        currentStreak = this.currentStreak,
        maxStreak = this.maxStreak,
    )
}

// Badges
fun FitnessProgress.Row.ProgressBadges.asPresentation(): ProgressSectionPresentation<ProgressBadgePresentation> {
    // Badges keep their input order, and the section carries the see-all button resource.
    return ProgressSectionPresentation(
        title = Text(this.title),
        items = this.badges.map { it.asPresentation() },
        button = CoreRes.string.see_all,
    )
}

private fun Badge.asPresentation(): ProgressBadgePresentation {
    return ProgressBadgePresentation(
        rewarded = this.rewarded,
        listTitle = this.listTitle,
        imageUrl = this.imageUrl
    )
}

// Benchmarks

fun FitnessProgress.Row.FitnessBenchmarks.asPresentation(): ProgressSectionPresentation<ProgressBenchmarkPresentation> {
    return ProgressSectionPresentation(
        title = Text(this.title),
        items = this.items.map { it.asPresentation() },
        button = CoreRes.string.see_all,
    )
}

private fun FitnessProgress.Row.FitnessBenchmarks.Item.asPresentation(): ProgressBenchmarkPresentation {
    // The amount is passed twice, once to select the plural form and once as the format argument.
    // For example, an amount of 1 selects the singular form and shows 1.
    val uiTitle = Text(
        AppRes.plurals.benchmark_repetitions,
        amount,
        amount
    )
    // The item carries both the formatted date, in the system time zone and app locale, and the
    // raw Instant.
    return ProgressBenchmarkPresentation(
        id = this.id,
        name = this.name,
        value = uiTitle,
        date = this.date.asString(),
        dateInstant = this.date,
        amount = this.amount
    )
}

// Fitness Check
fun FitnessCheckReport?.asPresentation(locale: Locale): ProgressSectionPresentation<ProgressFitnessCheckPresentation> {
    // A null report produces an empty item list rather than a null section, so a titled section is
    // always returned. A report yields exactly one item.
    val items = this?.let { report ->
        listOf(
            ProgressFitnessCheckPresentation(
                qualitativeScore = report.target.qualitativeScore.toString(),
                targetDate = report.target.date.asString(locale = locale)
            )
        )
    } ?: emptyList()

    return ProgressSectionPresentation(
        title = Text(CoreRes.string.fitness_check_title),
        items = items
    )
}

// Metrics
fun FitnessProgress.Row.FitnessMetrics.asPresentation(isLocked: Boolean): ProgressSectionPresentation<ProgressMetricsPresentation> {
    // The same isLocked flag applies to every metric item.
    return ProgressSectionPresentation(
        title = Text(this.title),
        items = this.items.map { it.asPresentation(isLocked) },
        button = CoreRes.string.see_all,
    )
}

private fun FitnessProgress.Row.FitnessMetrics.Item.asPresentation(isLocked: Boolean): ProgressMetricsPresentation {
    // Three when expressions switch on the same type without an else branch, so a new type needs a
    // branch in each of them.
    val nameRes = when (this.type) {
        FitnessProgress.Row.FitnessMetrics.Item.Type.WEIGHT -> AppRes.string.weight
        FitnessProgress.Row.FitnessMetrics.Item.Type.WAIST -> AppRes.string.waist
        FitnessProgress.Row.FitnessMetrics.Item.Type.HIP -> AppRes.string.hip
        FitnessProgress.Row.FitnessMetrics.Item.Type.THIGH -> AppRes.string.thigh
    }
    val unit: BaseUnit = when (this.type) {
        // Only weight depends on the current unit system. The length units wrap the raw value
        // alone.
        FitnessProgress.Row.FitnessMetrics.Item.Type.WEIGHT -> WeightUnit(
            this.value,
            currentUnitSystem
        )

        FitnessProgress.Row.FitnessMetrics.Item.Type.WAIST -> LengthUnit.Waist(this.value)
        FitnessProgress.Row.FitnessMetrics.Item.Type.HIP -> LengthUnit.Hip(this.value)
        FitnessProgress.Row.FitnessMetrics.Item.Type.THIGH -> LengthUnit.Thigh(this.value)
    }

    val id = when (this.type) {
        FitnessProgress.Row.FitnessMetrics.Item.Type.WEIGHT -> ProgressMetricsPresentation.MetricsId.WEIGHT
        FitnessProgress.Row.FitnessMetrics.Item.Type.WAIST -> ProgressMetricsPresentation.MetricsId.WAIST
        FitnessProgress.Row.FitnessMetrics.Item.Type.HIP -> ProgressMetricsPresentation.MetricsId.HIP
        FitnessProgress.Row.FitnessMetrics.Item.Type.THIGH -> ProgressMetricsPresentation.MetricsId.THIGH
    }

    // The lock check comes first, so a locked metric hides its value even when one exists. Only an
    // unlocked metric with value 0 becomes Empty. For example, isLocked false with value 0 gives
    // Empty, while a nonzero value gives Data with the unit's formatted string and date.
    return if (isLocked)
        ProgressMetricsPresentation.Locked(
            id = id,
            name = Text(nameRes)
        )
    else if (this.value == 0L) {
        ProgressMetricsPresentation.Empty(
            id = id,
            name = Text(nameRes),
        )
    } else {
        ProgressMetricsPresentation.Data(
            id = id,
            name = Text(nameRes),
            value = unit.stringInCurrentUnits,
            date = this.date.asString()
        )
    }
}

// Statistics

fun FitnessProgress.Row.FitnessStatistics.asPresentation(): ProgressSectionPresentation<ProgressStatisticsPresentation> {
    // Statistics items keep their input order; each item is dispatched by its subtype.
    return ProgressSectionPresentation(
        title = Text(this.title),
        items = this.items.map { it.asPresentation() },
        button = CoreRes.string.see_all,
    )
}

fun FitnessProgress.Row.FitnessStatistics.Item.asPresentation() = when (this) {
    is FitnessProgress.Row.FitnessStatistics.Item.PlaceholderItem -> this.asPresentation()
    is FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem -> this.asPresentation()
    is FitnessProgress.Row.FitnessStatistics.Item.LockedItem -> this.asPresentation()
}

/**
 * Placeholders carry no value, and STEPS is additionally clickable.
 */
private fun FitnessProgress.Row.FitnessStatistics.Item.PlaceholderItem.asPresentation(): ProgressStatisticsPresentation {
    // The categories placeholder shows a title and caption. The steps placeholder shows only a
    // caption and is clickable. Neither carries a value.
    return when (type) {
        StatisticsType.CATEGORIES -> ProgressStatisticsPresentation(
            value = null,
            title = Text(CoreRes.string.statistics_categories_empty_title),
            caption = Text(CoreRes.string.statistics_categories_empty_caption),
            icon = CoreRes.drawable.ic_stats_category_fallback
        )

        StatisticsType.STEPS -> ProgressStatisticsPresentation(
            value = null,
            title = null,
            caption = Text(CoreRes.string.statistics_steps_empty_title),
            icon = CoreRes.drawable.ic_steps,
            isClickable = true
        )

        // WORKOUTS and CALORIES placeholders throw IllegalStateException through error, so mapping
        // a row that contains one fails as a whole.
        StatisticsType.WORKOUTS -> error("Workout stats placeholder not supported")
        StatisticsType.CALORIES -> error("Calories stats placeholder not supported")
    }
}

private fun FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.asPresentation(): ProgressStatisticsPresentation {
    // The title joins the type title with the current-interval label, and the caption joins the
    // previous value with the previous-interval label. For example, STEPS with WEEKS gives the
    // total-steps title followed by the current-week text.
    return ProgressStatisticsPresentation(
        value = Text(currentValue),
        title = Text(type.asTitle()) + Text(timeInterval.asCurrent()),
        caption = asPreviousValue() + Text(timeInterval.asPrevious()),
        icon = when (type) {
            StatisticsType.STEPS -> CoreRes.drawable.ic_steps
            StatisticsType.WORKOUTS -> CoreRes.drawable.ic_workouts
            StatisticsType.CALORIES -> CoreRes.drawable.ic_calories
            StatisticsType.CATEGORIES -> CoreRes.drawable.ic_stats_category_fallback
        }
    )
}

private fun FitnessProgress.Row.FitnessStatistics.Item.LockedItem.asPresentation(): ProgressStatisticsPresentation {
    // A locked item shows no value. Its caption is only the current-interval label, and it is both
    // locked and clickable.
    return ProgressStatisticsPresentation(
        title = Text(type.asTitle()),
        value = null,
        caption = Text(timeInterval.asCurrent()),
        icon = CoreRes.drawable.ic_lock_outline,
        isLocked = true,
        isClickable = true
    )
}

private fun StatisticsType.asTitle(): Int {
    return when (this) {
        StatisticsType.CATEGORIES -> CoreRes.string.statistics_top_category
        StatisticsType.STEPS -> CoreRes.string.statistics_total_steps
        StatisticsType.WORKOUTS -> AppRes.string.statistics_completed_workouts
        StatisticsType.CALORIES -> AppRes.string.statistics_calories_burned
    }

}

private fun Interval.asCurrent(): Int {
    return when (this) {
        Interval.DAYS -> CoreRes.string.statistics_current_day
        Interval.WEEKS -> CoreRes.string.statistics_current_week
        Interval.MONTHS -> CoreRes.string.statistics_current_month
    }
}

private fun Interval.asPrevious(): Int {
    return when (this) {
        Interval.DAYS -> CoreRes.string.statistics_previous_day
        Interval.WEEKS -> CoreRes.string.statistics_previous_week
        Interval.MONTHS -> CoreRes.string.statistics_previous_month
    }
}

/**
 * This fallback is used only when no previous value exists. Categories then show the none string,
 * and every other type shows a literal "0".
 */
private fun StatisticsType.asFallback(): Text = when (this) {
    StatisticsType.CATEGORIES -> Text(AppRes.string.none)
    else -> Text("0")
}

private fun FitnessProgress.Row.FitnessStatistics.Item.StatisticsItem.asPreviousValue(): Text {
    // A non-null previousValue is wrapped as text. Otherwise the fallback for the item's type is
    // used.
    return this.previousValue?.let { Text(it) } ?: type.asFallback()
}

private fun Instant.asString(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    locale: Locale = App.systemLocale
): String {
    // The Instant is converted to a local date in the given zone before formatting, so the same
    // instant can show different days in different zones.
    return toLocalDate(timeZone).getFullDateFormatted(locale)
}

// Fitness Progress
fun FitnessProgress.asPresentation(isConsentGiven: Boolean): ProgressPresentation {
    // Each section is built independently from the first row of its type, and a missing row leaves
    // that section null. Metrics are locked when consent is not given, so isConsentGiven false
    // passes isLocked true.
    val statistic = findRow<FitnessProgress.Row.FitnessStatistics>()?.asPresentation()
    val target = findRow<FitnessProgress.Row.Widget>()?.asPresentation()
    val badge = findRow<FitnessProgress.Row.ProgressBadges>()?.asPresentation()
    val metrics = findRow<FitnessProgress.Row.FitnessMetrics>()?.asPresentation(!isConsentGiven)
    val streak = findRow<FitnessProgress.Row.FitnessStreaks>()?.asPresentation()
    val benchmark = findRow<FitnessProgress.Row.FitnessBenchmarks>()?.asPresentation()
    return ProgressPresentation(
        streakSection = streak,
        targetSection = target,
        statsSection = statistic,
        badgesSection = badge,
        metricsSection = metrics,
        benchmarkSection = benchmark,
    )
}
