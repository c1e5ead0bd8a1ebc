/*
 * Maps model and DTO ids and levels to drawable and string resources by building resource names at
 * runtime and resolving them through the app context's Resources. Drawable lookups go through
 * getDrawableIdentifier, which substitutes the generic filter icon when no match exists, and the
 * hasDrawable checks compare against that icon. Level titles clamp a 1-based level into a string
 * array, and named strings resolve "resourceutil_" names with a caller-given fallback.
 */
@file:JvmName("ResourcesExtKt")

package com.beltelio.presentation.common.resources

import android.content.res.Resources
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Tool
import com.beltelio.common.models.Workout
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto
import beltelio.rest.dto.v1.resource.CategoryV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto
import beltelio.rest.dto.v1.tool.ToolV1Dto

fun LegacyFitnessCheckProgram.Step.getDrawableId() = getDrawableIdentifier("ic_fitness_check_", id)

val FitnessCheckStepV1Dto.drawableId: Int
    get() = getDrawableIdentifier("ic_fitness_check_", id)

/**
 * A null level yields -1 rather than the generic icon; level 2 resolves "ic_level_2".
 */
fun IntensityV1Dto.getDrawableId() = level?.let { getDrawableIdentifier("ic_level_", it.toLong()) } ?: -1

fun IntensityV1Dto.getProgramLevelDesc() =
    level?.let {
        // Levels are 1-based: level 0 or below clamps to the first entry, and a level past the end
        // uses the last one, e.g. level 5 with a three-entry array gives array[2].
        val index = (it - 1).coerceAtLeast(0)
        val array = resources.getStringArray(R.array.program_level_desc)
        if (index < array.size) array[index] else array.last()
    } ?: ""

fun Workout.Intensity.getDrawableId() = getDrawableIdentifier("ic_level_", level.toLong())

/**
 * A null id skips the lookup and goes straight to the generic icon.
 */
fun FoodTypeV1Dto.getDrawableId() = id?.let { getDrawableIdentifier("ic_recipe_food_", it) } ?: drawableGeneric

fun LegacyRecipe.FoodType.getDrawableId() = getDrawableIdentifier("ic_recipe_food_", id)

fun ToolV1Dto.getDrawableId() = id?.let { getDrawableIdentifier(TOOL_NAME, it) } ?: drawableGeneric

fun Tool.getDrawableId() = getDrawableIdentifier(TOOL_NAME, id)

fun TagV1Dto.getDrawableId() = id?.let { getDrawableIdentifier("ic_recipe_tag_", it) } ?: drawableGeneric

fun MealTypeV1Dto.getDrawableId() = id?.let { getDrawableIdentifier("ic_recipe_meal_", it) } ?: drawableGeneric

fun CategoryV1Dto.getDrawableId() = id?.let { getDrawableIdentifier(CATEGORY_NAME, it) } ?: drawableGeneric

fun Workout.Category.getDrawableId() = getDrawableIdentifier(CATEGORY_NAME, id)

fun MuscleGroupV1Dto.getDrawableId() = id?.let { getDrawableIdentifier(MUSCLE_GROUP_NAME, it) } ?: drawableGeneric

fun Workout.MuscleGroup.getDrawableId() = getDrawableIdentifier(MUSCLE_GROUP_NAME, id)

fun GoalV1Dto.getDrawableId() = id?.let { getDrawableIdentifier("ic_goal_", it) } ?: drawableGeneric

fun ProgramV1Dto.getLevelDrawableId() = getDrawableIdentifier(INTENSITY_NAME, this.level.toLong())

fun ProgramV1Dto.getLevelTitleStr(): String {
    // Same clamping as getProgramLevelDesc but over R.array.level, so level 1 picks index 0.
    val intensityIndex = (this.level.toInt() - 1).coerceAtLeast(0)
    val programIntensity = resources.getStringArray(R.array.level)
    return if (intensityIndex < programIntensity.size) {
        programIntensity[intensityIndex]
    } else {
        programIntensity[programIntensity.size - 1]
    }
}

/**
 * Read from App.context on every access, so App.context must be set before any function here runs.
 */
private val resources: Resources
    get() = App.context.resources

private val packageName: String
    get() = App.context.packageName

// Falls back to the generic filter icon when no drawable with that name exists
private fun getDrawableIdentifier(prefix: String, id: Long): Int {
    val drawableName = prefix + id
    val identifier = resources.getIdentifier(drawableName, "drawable", packageName)
    // getIdentifier returns 0 when no resource of that name and type exists.
    return if (identifier == 0) drawableGeneric else identifier
}

/**
 * getString replaces spaces with underscores and lowercases the key; when no resource matches, it
 * returns the built key "fc_level_<level>" itself rather than the level.
 */
fun getFitnessCheckLevelTitleStr(level: String) = getString("fc_level_$level")

/**
 * A missing specific icon resolves to drawableGeneric, so this is true only when a dedicated
 * drawable exists.
 */
fun Workout.MuscleGroup.hasDrawable() = getDrawableId() != drawableGeneric

fun MuscleGroupV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

fun CategoryV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

fun ToolV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

fun TagV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

fun MealTypeV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

fun FoodTypeV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

fun GoalV1Dto.hasDrawable() = getDrawableId() != drawableGeneric

// Looks up the "resourceutil_" string resource for the given key, else returns defaultStr
fun getString(string: String?, defaultStr: String? = string): String? =
    resources.getIdentifier(
        "resourceutil_${string.orEmpty().replace(" ", "_").lowercase()}", "string",
        packageName
    ).run {
        // For example "Arm Day" looks up "resourceutil_arm_day"; with no match the caller's
        // default is returned, which by default is the raw key.
        if (this != 0) resources.getString(this) else defaultStr
    }

/**
 * Looks up "resourceutil_challenge_<id>" and uses challengeName when no such string exists.
 */
fun getBenchmarkStr(challengeId: String, challengeName: String): String =
    getString("challenge_$challengeId", challengeName) ?: challengeName.capitalize()

private const val MUSCLE_GROUP_NAME = "ic_musclegroup_"

private const val CATEGORY_NAME = "ic_stats_category_"

private const val TOOL_NAME = "ic_tool_"

private const val INTENSITY_NAME = "ic_level_"

private val drawableGeneric = R.drawable.ic_generic_filter
