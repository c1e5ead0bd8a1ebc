/*
 * Holds the Today progress section as one flat list of items. Streak, target and statistic items
 * each wrap one progress presentation. A Row groups items of a single type, as StatsRow does for
 * statistics. The sealed interfaces let a when over Item cover every case.
 */
package com.beltelio.presentation.features.today.progress

import com.beltelio.presentation.features.progress.presentation.ProgressStatisticsPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressStreakPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation

data class TodayProgressPresentation(val items: List<Item>) {

    sealed interface Item

    sealed interface Widget : Item

    sealed interface Row<W : Widget> : Item {
        val items: List<W>
    }

    @JvmInline
    value class StatsRow(override val items: List<Statistic>) : Row<Statistic>

    @JvmInline
    value class Streak(val streak: ProgressStreakPresentation) : Widget

    @JvmInline
    value class Target(val target: ProgressTargetPresentation) : Widget

    @JvmInline
    value class Statistic(val target: ProgressStatisticsPresentation) : Widget
}
