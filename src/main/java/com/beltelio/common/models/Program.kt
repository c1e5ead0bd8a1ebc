/*
 * Immutable, serializable data model of a training program: texts, training-day bounds, schedule,
 * goal, level, tools, flags, media and optional statistics. Nested types group the identifier,
 * statistics and image URLs. The only derived value is hasFixedTrainingDays.
 */
package com.beltelio.common.models

import java.io.Serializable
import java.net.URL
import java.time.DayOfWeek

data class Program(
    val id: Id,
    val title: String,
    val description: String,
    val shortDescription: String,
    val punchLine: String,
    val minTrainingDays: Int,
    val maxTrainingDays: Int,
    val durationInWeeks: Int,
    val optimalTrainingDays: List<DayOfWeek>,
    val replaceWorkoutAllowed: Boolean,
    val goal: Goal,
    val difficultyLevel: Level,
    val tools: List<Tool>,
    val isNew: Boolean,
    val isInfinite: Boolean,
    val isActive: Boolean,
    val videoUrl: URL?,
    val image: Images,
    val statistics: Statistics?,
    val workoutCount: Long,
    val recommendationId: String?,
    val roles: List<Role>,
) : Serializable {

    /**
     * Computed on each read and not stored, so it takes no part in equals or copy. For example,
     * min 3 and max 3 gives true, while 2 and 4 gives false.
     */
    val hasFixedTrainingDays: Boolean
        get() = minTrainingDays == maxTrainingDays

    /**
     * Wraps a Long and compares by value, so Id(211) equals MyFavorites.
     */
    @JvmInline
    value class Id(val value: Long) {
        companion object {
            val MyFavorites = Id(211)

            val OpenTraining = Id(230)
            val SchlankAndFitExpress = Id(201)
            val BikiniBody = Id(109)

            val PilatesFuerJungeMuetter = Id(205)
            val PilatesFuerJungeMuetterDiastase = Id(206)
            val YogaFuerSchwangere = Id(212)

            val Powerleggs = Id(242)
            val HelloBabybauch = Id(246)
        }
    }

    /**
     * No range is enforced on these four scores here.
     */
    data class Statistics(
        val strength: Int,
        val cardio: Int,
        val coordination: Int,
        val mobility: Int,
    ) : Serializable

    data class Images(
        val logo: Logo,
        val background: Image,
        val backgroundTv: Image,
    ) : Serializable {
        /**
         * Unlike videoUrl, both logo URLs are required and never null.
         */
        data class Logo(
            val rectUrl: URL,
            val rawUrl: URL,
        ) : Serializable
    }
}
