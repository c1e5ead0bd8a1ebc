/*
 * Models a closed set of immutable row variants, each a data class holding only values, so a
 * Kotlin when over FitnessWorkoutsRow can be exhaustive without an else branch.
 */
package com.beltelio.common.models

import java.util.UUID

/**
 * Being sealed, implementations must sit in this module and package, so adding a variant makes
 * existing exhaustive when expressions fail to compile until they handle it.
 */
sealed interface FitnessWorkoutsRow {

    data class CarouselRow(
        val isPremium: Boolean,
        val items: List<CarouselItem>
    ) : FitnessWorkoutsRow

    data class DownloadsRow(
        val downloadCount: Int,
        val isDownloadEnabled: Boolean,
    ) : FitnessWorkoutsRow

    data class FeaturedWorkoutRow(
        val title: String,
        val subtitle: String,
        val workout: Workout,
        val isDownloadEnabled: Boolean,
    ) : FitnessWorkoutsRow

    data class ExploreWorkoutsRow(
        val title: String
    ) : FitnessWorkoutsRow

    data class CategoriesRow(
        val filter: String,
        val categories: List<CategoryFilter>
    ) : FitnessWorkoutsRow {
        /**
         * The image may be null, so consumers must handle a category filter without one; the uuid
         * gives each entry an identity apart from its category.
         */
        data class CategoryFilter(
            val uuid: UUID,
            val image: String?,
            val category: Workout.Category,
        )
    }

    data class MuscleGroupsRow(
        val title: String,
        val filter: String,
        val muscleGroups: List<MuscleGroupFilter>
    ) : FitnessWorkoutsRow {

        data class MuscleGroupFilter(
            val uuid: UUID,
            val muscleGroup: Workout.MuscleGroup,
        )
    }

    data class TrainersRow(
        val title: String,
        val filter: String,
        val trainers: List<TrainerFilter>
    ) : FitnessWorkoutsRow {
        data class TrainerFilter(
            val uuid: UUID,
            val trainer: Workout.Trainer,
        )
    }

    /**
     * The subtitle and query may be null, unlike the String fields of FeaturedWorkoutRow and
     * WorkoutWizard, and data class equality compares the whole workouts list element by element.
     */
    data class WorkoutsRow(
        val title: String,
        val subtitle: String?,
        val subType: String,
        val query: String?,
        val sorting: Sorting,
        val isDownloadEnabled: Boolean,
        val workouts: List<Workout>
    ) : FitnessWorkoutsRow

    data class WorkoutWizard(
        val title: String,
        val subtitle: String,
        val ctaText: String,
    ) : FitnessWorkoutsRow
}
