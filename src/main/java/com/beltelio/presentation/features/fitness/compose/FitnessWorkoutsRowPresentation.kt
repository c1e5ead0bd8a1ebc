/*
 * Models each kind of row on the fitness workouts screen as a variant of one sealed interface, so
 * a `when` over a row must cover every kind. Every variant exposes a rowId: FeaturedWorkoutRow and
 * WorkoutsRow take it from the caller, four variants fix it to a named constant, and the rest
 * leave it empty.
 */
package com.beltelio.presentation.features.fitness.compose

import com.beltelio.common.models.CarouselItem
import com.beltelio.common.models.Sorting

sealed interface FitnessWorkoutsRowPresentation {

    /**
     * CarouselRow, Search, WizardRecommendation and DownloadsRow all return "", so rowId alone
     * cannot tell these four apart.
     */
    val rowId: String

    data class CarouselRow(
        val isPremium: Boolean,
        val pages: List<CarouselItem>,
    ) : FitnessWorkoutsRowPresentation {
        override val rowId: String = ""
    }

    /**
     * The download field is nullable, so a featured row can be built without download data.
     */
    data class FeaturedWorkoutRow(
        val title: String,
        val subtitle: String,
        override val rowId: String,
        val workoutRowItem: WorkoutRowItemPresentation,
        val isFavorite: Boolean,
        val download: com.beltelio.common.models.Workout.Download?,
    ) : FitnessWorkoutsRowPresentation

    object Search : FitnessWorkoutsRowPresentation {
        override val rowId: String = ""
    }

    data class WizardRecommendation(
        val title: String,
        val subtitle: String,
        val ctaText: String,
    ) : FitnessWorkoutsRowPresentation {
        override val rowId: String = ""
    }

    data class WorkoutsRow(
        val title: String,
        val subtitle: String?,
        override val rowId: String,
        val query: String?,
        val sorting: Sorting,
        val workoutRowItems: List<Item>,
    ) : FitnessWorkoutsRowPresentation {

        /**
         * A row's items mix workouts with Banner entries, and matching on Item must handle both
         * cases.
         */
        sealed interface Item {

            /**
             * As an object, Banner has a single instance, so every banner entry in a list is equal
             * to every other.
             */
            object Banner : Item

            data class Workout(
                val workoutRowItem: WorkoutRowItemPresentation,
                val isFavorite: Boolean,
                val download: com.beltelio.common.models.Workout.Download?,
            ) : Item
        }
    }

    data class TrainersRow(
        val title: String,
        val filter: String,
        val trainers: List<TrainerPresentation>,
    ) : FitnessWorkoutsRowPresentation {
        /**
         * This value stays the same whatever the title, filter or trainers, so two TrainersRow
         * values share one rowId.
         */
        override val rowId = "trainers_row"
    }

    data class CategoriesRow(
        val categories: List<Category>,
    ) : FitnessWorkoutsRowPresentation {
        override val rowId = "categories_row"

        data class Category(
            val name: String,
            val query: String,
            val iconRes: Int,
            val colorRes: Int,
        )
    }

    data class MuscleGroupsRow(
        val title: String,
        val filter: String,
        val muscleGroups: List<MuscleGroup>,
    ) : FitnessWorkoutsRowPresentation {
        override val rowId = "muscle_groups_row"

        data class MuscleGroup(
            val name: String,
            val query: String,
            val iconRes: Int,
        )
    }

    data class ExploreWorkoutsRow(
        val title: String,
    ) : FitnessWorkoutsRowPresentation {
        override val rowId = "explore_more_button"
    }

    data class DownloadsRow(
        val downloadCount: Int,
    ) : FitnessWorkoutsRowPresentation {
        override val rowId: String = ""
    }
}
