/*
 * Holds the filters chosen on a list screen and turns them into the string arguments for list
 * requests. FilterType.Data items go in through setData, which stores each dto under the item's
 * uniqueKey. getRecipeFilters, workoutFilters and programFilters then pick dtos out of the values
 * by class and pass them to FilterHelper, giving one array slot per filter kind.
 */
package com.beltelio.presentation.features.lists

import com.beltelio.common.utils.FilterHelper

import beltelio.rest.dto.Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto
import beltelio.rest.dto.v1.resource.CategoryV1Dto
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto
import beltelio.rest.dto.v1.tool.ToolV1Dto
import beltelio.rest.dto.v1.trainer.TrainerV1Dto

/**
 * Keys pair a Data subclass with its id, so equal ids of different kinds stay separate entries;
 * meal type 3 and tag 3 are two keys. A value is null for the favorite toggle.
 */
open class FilterMap : HashMap<Pair<Class<out FilterType.Data<*>>, Long>, Dto?>() {

    /**
     * Matches by key only, so a new Data object built from the same dto counts as already present.
     */
    fun contains(data: FilterType.Data<*>) = containsKey(data.uniqueKey)

    /**
     * Slots are meal types, food types and tags, in that order; filterIsInstance drops the
     * favorite's null value, so it never reaches these builders.
     */
    fun getRecipeFilters(): Array<String?> {
        return arrayOf(
            FilterHelper.buildMealTypes(*values.filterIsInstance<MealTypeV1Dto>().toTypedArray()),
            FilterHelper.buildFoodTypes(*values.filterIsInstance<FoodTypeV1Dto>().toTypedArray()),
            FilterHelper.buildTags(*values.filterIsInstance<TagV1Dto>().toTypedArray())
        )
    }

    /**
     * The workout list's filters, built like getRecipeFilters from the workout dtos among the values.
     */
    val workoutFilters: Array<String?>
        get() = arrayOf(
            FilterHelper.buildBodyParts(*values.filterIsInstance<MuscleGroupV1Dto>().toTypedArray()),
            FilterHelper.buildIntensities(*values.filterIsInstance<IntensityV1Dto>().toTypedArray()),
            FilterHelper.buildCategories(*values.filterIsInstance<CategoryV1Dto>().toTypedArray()),
            FilterHelper.buildTrainers(*values.filterIsInstance<TrainerV1Dto>().toTypedArray()),
            FilterHelper.buildTools(*values.filterIsInstance<ToolV1Dto>().toTypedArray()),
            FilterHelper.buildDuration(values.filterIsInstance<DurationFilterV1Dto>().firstOrNull())
        )

    /**
     * The program list's filters, built the same way from the goal and intensity dtos among the
     * values; programs are filtered by level.
     */
    val programFilters: Array<String?>
        get() = arrayOf(
            FilterHelper.buildGoals(*values.filterIsInstance<GoalV1Dto>().toTypedArray()),
            FilterHelper.buildLevelsFromIntensities(*values.filterIsInstance<IntensityV1Dto>().toTypedArray())
        )

    /**
     * Reified so the type test works at runtime; null values are skipped.
     */
    inline fun <reified DATA : Dto> getTypedDto(): DATA? = values.filterIsInstance<DATA>().firstOrNull()

    inline fun <reified DATA : Dto> getTypedDtos(): Array<DATA?> = values.filterIsInstance<DATA>().toTypedArray()

    /**
     * The favorite is stored with a null dto, so it can only be read by key, as here.
     */
    fun isFavorite() = contains(FilterType.Data.Toggle.Favorite())

    /**
     * A second item with the same key replaces the first. The map keeps the dto held at this
     * moment, so later reassigning data.dto does not change the stored value.
     */
    fun setData(data: FilterType.Data<*>) {
        put(data.uniqueKey, data.dto)
    }

    companion object {
        /**
         * The favorites lists' filter: only the favorite toggle set.
         */
        fun createFavoriteFilter() = FilterMap().apply { setData(FilterType.Data.Toggle.Favorite()) }
    }
}
