/*
 * Builds query-filter fragments in RSQL syntax from the app's filter selections and combines them
 * into one filter string. Most builders reduce a set of DTOs to ids, levels or names and pass them
 * to buildQueryFromCollection. That method fills a template such as "x=in=(%s)" with a
 * comma-joined list, or returns null for null or empty input. Callers then hand the fragments to
 * buildRsql, which drops the nulls and joins the rest with ";", the AND operator. The duration,
 * search, gender and flag builders write their own fragment forms.
 */
package de.beltelio.app.beltelio.util.helper

import android.text.TextUtils

import de.beltelio.app.beltelio.components.RecipeProgramFilter
import de.beltelio.app.beltelio.service.ServiceLocator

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

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlin.jvm.JvmStatic

class FilterHelper {

    /**
     * Pairs a field name with a boolean, which buildFlags writes as "name==true" or "name==false".
     */
    data class Flag(val name: String, val value: Boolean)

    companion object {

        @JvmStatic
        fun buildGTUpdateTime(updateTime: Long): String {
            // The surrounding parentheses let this fragment be joined with others; for example,
            // 1700 gives "(updateTime=gt=1700)".
            return "(updateTime=gt=$updateTime)"
        }

        @JvmStatic
        fun buildDuration(duration: DurationFilterV1Dto?): String? {
            return duration?.let {
                // Multiplies the DTO's values by 60 to feed the seconds-based overload, and a
                // missing value becomes 0, which that overload skips. For example, min 10 and max
                // 30 give "(durationSeconds=gt=600;durationSeconds=le=1800)". A null DTO yields
                // null.
                buildDuration((duration.minValue ?: 0) * 60, (duration.maxValue ?: 0) * 60)
            }
        }

        @JvmStatic
        fun buildDuration(minValueSecs: Int?, maxValueSecs: Int?): String? {
            val parts = ArrayList<String>().apply {
                // Only positive bounds are added, and the lower bound is exclusive (gt) while the
                // upper bound is inclusive (le).
                if (minValueSecs != null && minValueSecs > 0) {
                    add("durationSeconds=gt=$minValueSecs")
                }
                if (maxValueSecs != null && maxValueSecs > 0) {
                    add("durationSeconds=le=$maxValueSecs")
                }
            }
            // Returns null when neither bound is positive, so buildRsql leaves this fragment out.
            return if (!parts.isEmpty()) {
                parts.joinToString(separator = ";", prefix = "(", postfix = ")")
            } else {
                null
            }
        }

        @JvmStatic
        fun buildIntensities(items: Set<IntensityV1Dto>?): String? {
            // Collecting into a HashSet collapses repeated levels before delegating.
            val intensityIds = items?.mapTo(HashSet()) { it.level }
            return buildIntensityIds(intensityIds)
        }

        @JvmStatic
        fun buildIntensityIds(items: Set<Int>?): String? {
            return buildQueryFromCollection(items, "intensity.level=in=(%s)")
        }

        @JvmStatic
        fun buildBodyParts(items: Set<MuscleGroupV1Dto>?): String? {
            // Unlike the mapTo(HashSet) builders, map keeps any repeated ids.
            val bodyPartIds = items?.map { it.id }
            return buildQueryFromCollection(bodyPartIds, "muscleGroup.id=in=(%s)")
        }

        @JvmStatic
        fun buildCategories(items: Set<CategoryV1Dto>?): String? {
            val categoryIds = items?.map { it.id }
            return buildQueryFromCollection(categoryIds, "categories.id=in=(%s)")
        }

        @JvmStatic
        fun buildTrainers(items: Set<TrainerV1Dto>?): String? {
            val trainerIds = items?.map { it.id }
            return buildQueryFromCollection(trainerIds, "trainer.id=in=(%s)")
        }

        @JvmStatic
        fun buildTools(items: Set<ToolV1Dto>?): String? {
            val toolIds = items?.map { it.id }
            return buildQueryFromCollection(toolIds, "tools.id=in=(%s)")
        }

        @JvmStatic
        fun buildIncludes(items: Set<Long>?): String? {
            return buildQueryFromCollection(items, "id=in=(%s)")
        }

        @JvmStatic
        fun buildExcludes(items: Set<Long>?): String? {
            // The =out= operator excludes the listed ids; for example, {3, 5} gives
            // "id=out=(3,5)".
            return buildQueryFromCollection(items, "id=out=(%s)")
        }

        @JvmStatic
        fun buildRsql(vararg filters: String?): String? {
            // Missing (null) filters are skipped
            val joined = filters.filterNotNull().joinToString(";")
            // Returns null instead of an empty string when every argument is null or none are
            // given.
            return if (joined.isEmpty()) {
                null
            } else {
                joined
            }
        }

        @JvmStatic
        fun buildProgramFilters(items: Set<RecipeProgramFilter>?): String? {
            // Entries without a phasesQuery are skipped, and each phasesQuery is placed verbatim
            // into the phases.id list.
            val phaseQueries = items?.filter { it.phasesQuery != null }?.map { it.phasesQuery }
            return buildQueryFromCollection(phaseQueries, "phases.id=in=(%s)")
        }

        @JvmStatic
        fun buildMealTypes(items: Set<MealTypeV1Dto>?): String? {
            val ids = items?.mapTo(HashSet()) { it.id }
            return buildMealTypeIds(ids)
        }

        @JvmStatic
        fun buildMealTypeIds(items: Set<Long>?): String? {
            return buildQueryFromCollection(items, "mealTypes.id=in=(%s)")
        }

        @JvmStatic
        fun buildFoodTypes(items: Set<FoodTypeV1Dto>?): String? {
            val ids = items?.mapTo(HashSet()) { it.id }
            return buildFoodTypeIds(ids)
        }

        @JvmStatic
        fun buildFoodTypeIds(items: Set<Long>?): String? {
            return buildQueryFromCollection(items, "foodTypes.id=in=(%s)")
        }

        @JvmStatic
        fun buildLevelsFromIntensities(items: Set<IntensityV1Dto>?): String? {
            val levels = items?.map { it.level }
            return buildQueryFromCollection(levels, "level=in=(%s)")
        }

        @JvmStatic
        fun buildLevels(items: Set<Level>?): String? {
            // Writes each Level's name, whereas buildLevelsFromIntensities writes the numeric
            // intensity level against the same level field.
            val levels = items?.map { it.name }
            return buildQueryFromCollection(levels, "level=in=(%s)")
        }

        @JvmStatic
        fun buildDurations(items: Set<Duration>?): String? {
            return buildQueryFromCollection(items, "duration=in=(%s)")
        }

        @JvmStatic
        fun buildTags(items: Set<TagV1Dto>?): String? {
            val ids = items?.mapTo(HashSet()) { it.id }
            return buildTagIds(ids)
        }

        @JvmStatic
        fun buildTagIds(items: Set<Long>?): String? {
            return buildQueryFromCollection(items, "tags.id=in=(%s)")
        }

        @JvmStatic
        fun buildGoals(items: Set<GoalV1Dto>?): String? {
            // Converts the ids to Int so they can be passed to buildGoalIds.
            val ids = items?.mapTo(HashSet()) { it.id.toInt() }
            return buildGoalIds(ids)
        }

        @JvmStatic
        fun buildGoalIds(items: Set<Int>?): String? {
            return buildQueryFromCollection(items, "goal.id=in=(%s)")
        }

        @JvmStatic
        fun buildExcludeOppositeGender(): String {
            // Excludes items whose gender equals the current account's opposite gender, so
            // ServiceLocator.accountManager must be usable whenever this is called.
            return "(gender!=${ServiceLocator.accountManager.getOppositeGender().name})"
        }

        @JvmStatic
        fun buildSearch(searchTerm: String?): String? {
            var result: String? = null
            // Trimmed and URL-encoded search term
            val encodedSearchTerm = try {
                // Trims characters up to and including the space, control characters among them,
                // then URL-encodes the term as UTF-8, so an inner space becomes "+". A null input
                // stays null.
                searchTerm?.trim { it <= ' ' }?.let { URLEncoder.encode(it, "utf-8") }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }

            if (!TextUtils.isEmpty(encodedSearchTerm)) {
                // Builds three alternatives joined by ",", the OR operator: an exact free-text
                // match, a quoted title match, and a wildcard free-text match in which each run of
                // "+" becomes "*". For example, "leg day" encodes to "leg+day" and gives
                // _free_==*leg*day*. The !! assertion relies on the isEmpty check just above.
                result =
                        "(_free_=='$encodedSearchTerm',title=='\"$encodedSearchTerm\"',_free_==*${encodedSearchTerm!!.replace("\\++".toRegex(), "*")}*)"
            }

            return result
        }

        @JvmStatic
        fun buildExcludes(items: List<Long>?): String? {
            // Copies the list into a set, which drops duplicates, and delegates to the Set
            // overload.
            return nullIfEmpty(items)?.let { buildExcludes(HashSet(it)) }
        }

        @JvmStatic
        fun buildFlag(name: String, value: Boolean): Flag {
            return Flag(name, value)
        }

        @JvmStatic
        fun buildFlags(items: List<Flag>?): String? {
            return nullIfEmpty(items)?.let { collection ->
                val flags = collection.map { "${it.name}==${if (it.value) "true" else "false"}" }
                // Joins the flags with ";" so that all of them must hold, and a null or empty list
                // returns null.
                TextUtils.join(";", flags)
            }
        }

        private fun <T> nullIfEmpty(c: Collection<T>?): Collection<T>? {
            // Acts as the shared guard that maps both null and empty input to null.
            return if (c.isNullOrEmpty()) null else c
        }

        private fun <T> buildQueryFromCollection(items: Collection<T>?,
                                                 queryTemplate: String): String? {
            return nullIfEmpty(items)?.let {
                // Fills the template's %s with the comma-joined items; for example,
                // "tags.id=in=(%s)" with [1, 2] gives "tags.id=in=(1,2)". The collection's
                // iteration order decides the order in the string.
                String.format(queryTemplate, it.joinToString(","))
            }
        }

    }
}
