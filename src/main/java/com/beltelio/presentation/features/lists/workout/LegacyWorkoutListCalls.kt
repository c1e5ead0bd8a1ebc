/*
 * Turns a sort type, filter map and optional search query into the list of paged calls that feed
 * the workout list. A non-null search query overrides sorting and filters and yields one search
 * call. Without a query, premium accounts get one call with the plain workout filters. Other
 * accounts get calls that add a free-flag condition to those filters, and the sort type decides
 * how many. The non-search calls carry the favorite flag from the filter map and the sort column
 * from the sort type.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.utils.FilterHelper
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.lists.BaseListCalls
import com.beltelio.presentation.features.lists.BasePagedCall
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class LegacyWorkoutListCalls(
    sortType: SortType?,
    filterMap: FilterMap?,
    searchQuery: String?
) : BaseListCalls<SortType.Workout, FitnessVideoResourceV1Dto, WorkoutRepository>(sortType, filterMap, searchQuery) {

    override fun getDefaultSortType(): SortType.Workout = SortType.Workout.Popular

    /**
     * Search ignores favorites and sorting: isFavorite and sortColumn are passed as null.
     */
    private fun createSearchConfig(searchQuery: String) =
        listOf(LegacyWorkoutPagedCall(FilterHelper.buildSearch(searchQuery), null, null))

    /**
     * Only the buildFree(false) call is made, so this differs from the popular case by leaving out
     * the buildFree(true) group.
     */
    private fun createFreemiumNewConfig(filterMap: FilterMap, isFavorite: Boolean, sortColumn: String?) =
        listOf(
            LegacyWorkoutPagedCall(FilterHelper.buildRsql(FilterHelper.buildFree(false), *filterMap.workoutFilters), isFavorite, sortColumn)
        )

    /**
     * Two calls in order: first buildFree(true) combined with the workout filters, then
     * buildFree(false) with the same filters, so the list is assembled from both groups in that
     * order.
     */
    private fun createFreemiumPopularConfigs(filterMap: FilterMap, isFavorite: Boolean, sortColumn: String?) =
        listOf(
            LegacyWorkoutPagedCall(FilterHelper.buildRsql(FilterHelper.buildFree(true), *filterMap.workoutFilters), isFavorite, sortColumn),
            LegacyWorkoutPagedCall(FilterHelper.buildRsql(FilterHelper.buildFree(false), *filterMap.workoutFilters), isFavorite, sortColumn)
        )

    /**
     * No free-flag condition is added; only the workout filters apply.
     */
    private fun createPremiumConfig(filterMap: FilterMap, isFavorite: Boolean, sortColumn: String?) =
        listOf(
            LegacyWorkoutPagedCall(FilterHelper.buildRsql(*filterMap.workoutFilters), isFavorite, sortColumn)
        )

    override fun createCalls(
        sortType: SortType.Workout,
        filterMap: FilterMap,
        searchQuery: String?
    ): List<BasePagedCall<FitnessVideoResourceV1Dto, WorkoutRepository>> = if (searchQuery != null) {
        createSearchConfig(searchQuery)
    } else {
        val sortColumn = sortType.sortColumn
        val isFavorite = filterMap.isFavorite()
        when {
            // The premium check runs first, so for a premium account the sort type picks no config
            // and only supplies the sort column.
            App.instance.injection.accountManager.isPremium() -> createPremiumConfig(filterMap, isFavorite, sortColumn)
            sortType is SortType.Workout.Popular -> createFreemiumPopularConfigs(filterMap, isFavorite, sortColumn)
            // Any other Workout sort type for a non-premium account reaches the else branch and
            // throws NoWhenBranchMatchedException.
            sortType is SortType.Workout.New -> createFreemiumNewConfig(filterMap, isFavorite, sortColumn)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
