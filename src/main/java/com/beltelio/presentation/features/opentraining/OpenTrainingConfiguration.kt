/*
 * Builds the four option lists of the open training wizard and works out which items start
 * selected from a plan's saved filters. Without filters, nothing is preselected. Otherwise every
 * goal, intensity, duration and category item is tested against its matching filter field.
 */
package com.beltelio.presentation.features.opentraining

import com.beltelio.common.models.Plan
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.CategoryV1Dto

class OpenTrainingConfiguration(
    categories: List<CategoryV1Dto>,
    goals: List<GoalV1Dto>,
    intensities: List<OpenTrainingItem.Intensity>,
    planFilters: Plan.OpenTrainingFilters?
) {
    val categoryList = OpenTrainingCategoryList(categories)
    val goalList = OpenTrainingGoalList(goals)
    val intensityList = OpenTrainingIntensityList(intensities)
    val durationList = OpenTrainingDurationList()

    /**
     * Declared after the four lists because getPreselectedItems reads them during construction;
     * placed earlier, it would see them still unset.
     */
    val preselectedItems: Set<OpenTrainingItem> =
        getPreselectedItems(planFilters).toSet()

    private fun getAllItems(): List<OpenTrainingItem> {
        return goalList.items + intensityList.items + durationList.items + categoryList.items
    }

    private fun isPreselected(
        item: OpenTrainingItem,
        filters: Plan.OpenTrainingFilters
    ): Boolean = when (item) {
        is OpenTrainingItem.Goal.Value -> filters.goalIds.contains(item.goalId.toInt())
        is OpenTrainingItem.Goal.DoNotKnow -> filters.goalIds.isEmpty()
        is OpenTrainingItem.Intensity -> filters.intensityLevelIds.contains(item.level)
        is OpenTrainingItem.Category -> filters.categoryIds.contains(item.categoryId.toInt())
        is OpenTrainingItem.Duration -> {
            // Either bound matching is enough, so every duration item sharing the stored min or
            // max bound is preselected.
            filters.maxDurationInSeconds == item.maxValue || filters.minDurationInSeconds == item.minValue
        }
    }

    private fun getPreselectedItems(
        planFilters: Plan.OpenTrainingFilters?
    ): List<OpenTrainingItem> = planFilters?.let {
        getAllItems().filter { isPreselected(it, planFilters) }
    } ?: emptyList()
}
