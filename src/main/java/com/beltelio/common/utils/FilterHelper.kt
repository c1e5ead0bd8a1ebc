/*
 * Builds RSQL filter clauses such as "tools.id=in=(3,7)" from ids, DTOs, enums or numbers,
 * returning null when there is nothing to filter. buildRsql then joins the non-null clauses with
 * ";" (AND). Most collection builders drop null inputs and go through buildQueryFromCollection, so
 * an empty or all-null argument yields null rather than an empty "in" list. The object holds no
 * state, so the builders can be called in any order.
 */
@file:JvmName("FilterHelperKt")
@file:JvmMultifileClass

package com.beltelio.common.utils

import com.beltelio.common.models.Filter
import com.beltelio.common.models.Gender
import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.common.Level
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

object FilterHelper {

    /**
     * Drops null flags and ANDs the rest through Flag.toString, so Flag("free", true) gives
     * "free==true".
     */
    private fun buildFlags(vararg flag: Flag?) = flag.filterNotNull().joinToString(";")

    /**
     * Returns null for a null or empty collection; otherwise it puts the comma-joined items in
     * place of %s, so [1, 2] with "id=in=(%s)" gives "id=in=(1,2)".
     */
    private fun <T> buildQueryFromCollection(items: Collection<T>?, queryTemplate: String) =
        items
            .takeIf { !it.isNullOrEmpty() }
            ?.let { queryTemplate.format(it.joinToString(",")) }

    /**
     * Three OR'd alternatives: exact free text, quoted title, or a wildcard match where each run
     * of Unicode space separators becomes "*", so "push up" gives "_free_=='*push*up*'".
     */
    private fun getSearchString(term: String) =
        listOf(
            "_free_=='${escapeRsql(term)}'",
            "title=='\"${escapeRsql(term)}\"'",
            "_free_=='*${escapeRsql(term).replace(Regex("\\p{Z}+"), "*")}*'",
        ).joinToString(",", "(", ")")

    /**
     * Backslashes are escaped before quotes so that the backslash added in front of each quote is
     * not doubled again; "it's" becomes "it\'s".
     */
    private fun escapeRsql(value: String) = value.replace("\\", "\\\\").replace("'", "\\'")

    fun buildBodyParts(vararg items: MuscleGroupV1Dto?) = buildMuscleGroups(items.mapNotNull { it?.id })

    fun buildCategories(items: List<Long>) = buildQueryFromCollection(items, "categories.id=in=(%s)")

    /**
     * A missing bound becomes 0, which the two-argument overload then drops, so min 5 and max null
     * gives "(durationSeconds=gt=300)".
     */
    fun buildDuration(duration: DurationFilterV1Dto?) =
        // We get time value in minutes, but our duration filter is in seconds, so we should convert value.
        duration
            ?.let { buildDuration((it.minValue ?: 0) * 60, (it.maxValue ?: 0) * 60) }

    fun buildDurations(vararg items: Duration?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "duration=in=(%s)") }

    /**
     * Cannot fail, because buildFree returns null only for a null argument and false yields
     * "free==false".
     */
    fun buildExcludeFree() = requireNotNull(buildFree(false))

    fun buildExcludeGoalIds(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "goal.id=out=(%s)") }

    /**
     * Uppercases the enum name into "(gender=is=null,gender!=NAME)", which keeps items with no
     * gender as well as items of any other gender.
     */
    fun buildExcludeOppositeGender(oppositeGender: Gender) = buildExcludeOppositeGender(oppositeGender.name.uppercase())

    @Deprecated(
        "Use buildExcludeOppositeGender with oppositeGender parameter",
        ReplaceWith("buildExcludeOppositeGender(gender)"),
    )
    fun buildExcludeOppositeGender(oppositeGenderName: String) = "(gender=is=null,gender!=$oppositeGenderName)"

    fun buildExcludes(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "id=out=(%s)") }

    /**
     * True when any toggle-choice filter has at least one active option; other filter kinds are
     * ignored, and an empty list gives false. Options that share an id collapse, and the last
     * one's state wins.
     */
    fun buildFavorite(filters: List<Filter>) =
        filters
            .filterIsInstance<Filter.ToggleChoice>()
            .map { it.options.associate { option -> option.id to option.isActive } }
            .any { map -> map.isNotEmpty() && map.values.any { it } }

    fun buildFoodTypeIds(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "foodTypes.id=in=(%s)") }

    fun buildFoodTypes(vararg items: FoodTypeV1Dto?) = buildFoodTypeIds(*items.filterNotNull().map { it.id }.toTypedArray())

    fun buildFree(free: Boolean?) = free?.let { buildFlags(Flag("free", it)) }

    fun buildGTUpdateTime(updateTime: Long) = "(updateTime=gt=$updateTime)"

    fun buildGoalIds(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "goal.id=in=(%s)") }

    fun buildGoalIntIds(vararg items: Int?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "goal.id=in=(%s)") }

    fun buildGoals(vararg items: GoalV1Dto?): String? = buildGoalIds(*items.filterNotNull().map { it.id }.toTypedArray())

    fun buildIncludes(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "id=in=(%s)") }

    fun buildIncludes(items: List<Long>) = buildQueryFromCollection(items, "id=in=(%s)")

    fun buildIntensities(items: List<Int>) = buildQueryFromCollection(items, "intensity.level=in=(%s)")

    fun buildIntensities(vararg items: IntensityV1Dto?): String? = buildIntensities(items.mapNotNull { it?.level })

    fun buildLevels(vararg items: Int?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "level=in=(%s)") }

    fun buildLevels(vararg items: Level?) =
        items
            .filterNotNull()
            .map { it.name }
            .let { buildQueryFromCollection(it, "level=in=(%s)") }

    /**
     * Takes each intensity's level number but filters on the top-level "level" field, unlike
     * buildIntensities, which uses "intensity.level".
     */
    fun buildLevelsFromIntensities(vararg items: IntensityV1Dto?) =
        items
            .filterNotNull()
            .map { it.level }
            .let { buildQueryFromCollection(it, "level=in=(%s)") }

    fun buildMealTypeIds(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "mealTypes.id=in=(%s)") }

    fun buildMealTypes(vararg items: MealTypeV1Dto?) = buildMealTypeIds(*items.filterNotNull().map { it.id }.toTypedArray())

    fun buildMuscleGroups(items: List<Long>) = buildQueryFromCollection(items, "muscleGroup.id=in=(%s)")

    /**
     * ANDs the non-null clauses with ";" and returns null, not an empty string, when none remain;
     * ("a", null, "b") gives "a;b".
     */
    fun buildRsql(vararg filters: String?) =
        filters
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(";")

    /**
     * Each choice filter with active options contributes "<filterId>=in=(<optionIds>)", and
     * filters that yield null are skipped before joining.
     */
    fun buildRsql(filters: List<Filter>) = buildRsql(*filters.mapNotNull { it.createRsql() }.toTypedArray())

    /**
     * Null or blank terms give null; the term is trimmed and lowercased before getSearchString
     * escapes and expands it.
     */
    fun buildSearch(searchTerm: String?) =
        searchTerm
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.lowercase()
            ?.let(::getSearchString)

    fun buildTagIds(vararg items: Long?) =
        items
            .filterNotNull()
            .let { buildQueryFromCollection(it, "tags.id=in=(%s)") }

    fun buildTags(vararg items: TagV1Dto?) = buildTagIds(*items.filterNotNull().map { it.id }.toTypedArray())

    fun buildTools(items: List<Long>) = buildQueryFromCollection(items, "tools.id=in=(%s)")

    fun buildTools(vararg items: ToolV1Dto?): String? = buildTools(items.mapNotNull { it?.id })

    fun buildTrainers(items: List<Long>) = buildQueryFromCollection(items, "trainer.id=in=(%s)")

    fun buildTrainers(vararg items: TrainerV1Dto?): String? = buildTrainers(items.mapNotNull { it?.id })

    fun buildCategories(vararg items: CategoryV1Dto?) = buildCategories(items.mapNotNull { it?.id })

    /**
     * The lower bound is exclusive (gt) and the upper bound inclusive (le); a null, zero or
     * negative bound is left out, and the result is null when both are.
     */
    fun buildDuration(
        minValueSecs: Int?,
        maxValueSecs: Int?,
    ): String? {
        val filters =
            listOfNotNull(
                minValueSecs
                    ?.takeIf { it > 0 }
                    ?.let { "durationSeconds=gt=$it" },
                maxValueSecs
                    ?.takeIf { it > 0 }
                    ?.let { "durationSeconds=le=$it" },
            )
        return if (filters.isEmpty()) {
            null
        } else {
            // The parentheses keep the pair grouped when the result is combined with other
            // clauses.
            filters.joinToString(";", "(", ")")
        }
    }
}

// Toggle choices contribute no RSQL part.
private fun Filter.createRsql(): String? =
    when (this) {
        is Filter.MultipleChoice, is Filter.SingleChoice ->
            options
                .filter { it.isActive }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",", "(", ")") { it.id.value }
                ?.let { "${id.value}=in=$it" }
        is Filter.ToggleChoice -> null
    }
