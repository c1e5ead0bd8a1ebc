/*
 * Pages nutrition statistics backwards in time, one span of days per page, starting from today.
 * Each load builds zero-point day items for its span and drops days before the plan started. It
 * then fetches the plan's actions and adds each action's points to the matching day. Loading and
 * Idle are sent to the callback around the fetch, and a page with no days ends paging.
 */
package com.beltelio.presentation.features.nutrition.stats

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.beltelio.common.models.Nutrition
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.nutrition.GetNutritionPlanActionsUseCase
import com.beltelio.core.extensions.atStartOfDay
import com.beltelio.presentation.entities.nutrition.NutritionStatsItem
import com.beltelio.presentation.features.tracking.Tracking

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus

class NutritionStatsPagingSource(
    private val getNutritionPlanActionsUseCase: GetNutritionPlanActionsUseCase,
    private val tracking: Tracking,
    private val nutritionPlan: Nutrition.Plan,
    private val loadingCallback: NutritionStatsLoadingCallback
) : PagingSource<Int, NutritionStatsItem>() {

    /**
     * Changes the given items in place and returns the same list. An action counts only when its
     * recordTime exactly equals a day's start millis, and several actions on one day add up.
     */
    private fun createGraphItems(
        itemDays: List<NutritionStatsItem>,
        actionList: List<Nutrition.Plan.Action>
    ): List<NutritionStatsItem> {
        for (action in actionList) {
            for (item in itemDays) {
                if (item.date == action.recordTime) {
                    item.points += action.points
                }
            }
        }

        return itemDays
    }

    private suspend fun getNutritionPlanActions(
        currentPage: Int,
        daysToLoad: Int
    ): List<NutritionStatsItem> {
        val timeZone = TimeZone.currentSystemDefault()

        // Example: page 2 with 7 days per load starts 14 days before now, truncated with
        // atStartOfDay in the system zone.
        val normalizedNowMillis =
            Clock.System.now().minus(
                currentPage * daysToLoad,
                DateTimeUnit.DAY,
                timeZone
            ).atStartOfDay(timeZone).toEpochMilliseconds()
        val normalizedStartMillis =
            Instant.fromEpochMilliseconds(nutritionPlan.startTime)
                .atStartOfDay(timeZone).toEpochMilliseconds()

        // Each item steps one more day back, so that page covers the days 14 to 20 days ago,
        // newest first. Days before the plan's start day are filtered out, so the page that
        // reaches the start is shorter and the pages after it are empty.
        val itemDays = (0 until daysToLoad).map {
            NutritionStatsItem(
                Instant.fromEpochMilliseconds(normalizedNowMillis)
                    .minus(it, DateTimeUnit.DAY, timeZone).toEpochMilliseconds(),
                0
            )
        }.filter { it.date >= normalizedStartMillis }

        val actionsCount = nutritionPlan.program.actions.size

        // An empty span skips both the fetch and the loading status, and load turns the empty list
        // into a null next key.
        if (itemDays.isEmpty()) return itemDays
        loadingCallback.onLoadingChanged(LoadStatus.Loading)
        // A failed fetch becomes an empty action list, leaving every day at 0 points, and Idle is
        // reported after either outcome.
        return runCatching {
            getNutritionPlanActionsUseCase.invoke(nutritionPlan.id, actionsCount, daysToLoad, currentPage * daysToLoad)
        }.getOrElse {
            emptyList()
        }.also {
            loadingCallback.onLoadingChanged(LoadStatus.Idle)
        }.let {
            createGraphItems(itemDays, it)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NutritionStatsItem> {
        val nextPageNumber = params.key ?: 0

        when (params) {
            is LoadParams.Refresh -> {
                // Tracked on every refresh load but not on appends.
                tracking.nutritionStatisticsNavigate()
            }
            else -> {
                /* ignore */
            }
        }

        val actionItems = getNutritionPlanActions(nextPageNumber, params.loadSize)
        val nextKey = if (actionItems.isEmpty()) null else nextPageNumber + 1

        // prevKey is null because pages only extend further into the past.
        return LoadResult.Page(
            data = actionItems,
            prevKey = null,
            nextKey = nextKey
        )
    }

    // Keys are page numbers, not item positions, and paging never goes back, so a refresh starts
    // again at page 0.
    override fun getRefreshKey(state: PagingState<Int, NutritionStatsItem>): Int? = null
}
