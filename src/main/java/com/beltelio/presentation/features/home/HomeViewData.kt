/*
 * Models the phone home screen as an immutable list of sections. Each section is a data class of
 * one sealed hierarchy, so the screen can render them with an exhaustive when and compare states
 * by value. Sections holding several kinds of content nest their own sealed Item types. Banner and
 * BannerType are not sections; Today and PlanProgress share them. accessScope and the carousel
 * flag apply to the whole screen rather than to one section.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.CarouselItem
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.presentation.entities.ProgramSection
import com.beltelio.presentation.features.fitness.compose.TrainerPresentation
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressStreakPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation

/**
 * What the phone's home screen shows: the sections of the home feed, in the order received, as
 * the screen draws them.
 */
data class HomeViewData(
    val accessScope: User.AccessScope,
    val sections: List<Section>,
    val isMobileLiveWorkoutsCarouselEnabled: Boolean = false,
) {
    /**
     * Every kind of home section implements this. Because it is sealed, a when over it must cover
     * each kind unless it has an else branch.
     */
    sealed interface Section {

        data class Header(val title: String) : Section

        data class GoPremium(val title: String) : Section

        data class Downloads(val count: Int) : Section

        data class Carousel(val items: List<CarouselItem>) : Section

        data class Challenges(val title: String, val challenges: List<Challenge>) : Section

        data class Trainers(val title: String, val items: List<TrainerPresentation>) : Section

        data class Programs(val title: String, val items: List<ProgramSection.ProgramItem>) : Section

        /**
         * Only title, subtitle, trackingRow and query may be null; sorting and the item list are
         * always present.
         */
        data class Workouts(
            val title: String?,
            val subtitle: String?,
            val trackingRow: String?,
            val query: String?,
            val sorting: Sorting,
            val workoutRowItems: List<Item>,
        ) : Section {
            sealed interface Item {
                /**
                 * download names Workout with its full package because this Item type is itself
                 * called Workout and would shadow the imported model.
                 */
                data class Workout(
                    val workoutRowItem: WorkoutRowItemPresentation,
                    val isFavorite: Boolean,
                    val download: com.beltelio.common.models.Workout.Download?,
                ) : Item

                /**
                 * Stands after the last workout shown when the section holds more.
                 */
                data object Banner : Item
            }
        }

        /**
         * Each tab pairs a title and a food type with exactly one recipe.
         */
        data class Recipes(val title: String, val tabs: List<RecipeTab>) : Section {
            data class RecipeTab(val title: String, val foodType: String, val recipe: Recipe)

            data class Recipe(
                val id: LegacyRecipe.Id,
                val title: String,
                val url: String,
                val metaData: String,
                val isFavorite: Boolean,
            )
        }

        /**
         * LockedTarget and NoTarget carry no data, so each is a single object; Target and Streak
         * wrap presentation models.
         */
        data class TargetAndStreak(val title: String, val items: List<Item>) : Section {
            sealed interface Item {
                data object LockedTarget : Item
                data object NoTarget : Item
                data class Target(val target: ProgressTargetPresentation.Target) : Item
                data class Streak(val streak: ProgressStreakPresentation) : Item
            }
        }

        data class DurationFilters(val title: String, val options: List<Filter>) : Section {
            data class Filter(val id: String, val label: String, val image: String, val filterString: String)
        }

        /**
         * Unlike a duration filter, a category filter has no image string; it carries two Ints
         * instead, drawable and color.
         */
        data class CategoryFilters(val title: String, val options: List<Filter>) : Section {
            data class Filter(
                val id: String,
                val label: String,
                val filterString: String,
                val drawable: Int,
                val color: Int,
            )
        }

        /**
         * One list of items may mix banner groups and groups of plan cards.
         */
        data class PlanProgress(val title: String, val items: List<Item>) : Section {
            sealed interface Item {
                data class Banners(val banners: List<Banner>) : Item

                data class Plans(val items: List<Card>) : Item {
                    sealed interface Card

                    data class Plan(
                        val id: Long,
                        val title: String,
                        val currentWorkouts: Int,
                        val totalWorkouts: Int,
                        val color: Int,
                        val isPaused: Boolean,
                    ) : Card

                    /**
                     * Offers a second program beside the only one running.
                     */
                    data object StartSecondPlanCard : Card
                }
            }
        }

        /**
         * Unlike PlanProgress, Today declares its Item variants beside the interface, so they are
         * Today.Banners and Today.UserWorkouts. UserWorkout is not an Item and only appears inside
         * UserWorkouts.
         */
        data class Today(val title: String, val items: List<Item>) : Section {
            sealed interface Item

            data class Banners(val banners: List<Banner>) : Item

            data class UserWorkouts(val userWorkouts: List<UserWorkout>) : Item

            /**
             * Workout here is the imported model, since Today defines no type of that name.
             */
            data class UserWorkout(
                val userWorkoutItem: UserWorkoutItemPresentation,
                val isFavorite: Boolean,
                val download: Workout.Download?,
                val isReplaceAllowed: Boolean,
            )
        }

        /**
         * Each Day carries its own flags; nothing in the class requires that exactly one day is
         * today.
         */
        data class WeeklyOverview(val days: List<Day>, val subTitle: String?) : Section {
            data class Day(
                val label: String,
                val isToday: Boolean,
                val isCompleted: Boolean,
                val showAnimation: Boolean,
                val isPast: Boolean,
            )
        }

        /**
         * Not a Section itself: a banner reaches the screen only inside Today.Banners or
         * PlanProgress.Item.Banners.
         */
        data class Banner(
            val type: BannerType,
            val trackingType: String,
            val title: String,
            val subtitle: String,
            val ctaText: String,
        )

        enum class BannerType {
            PROGRAM_FINISHED,
            PROGRAM_STARTED,
            NO_PROGRAMS,
            PAUSED_PROGRAMS,
            REST_DAY,
            WORKOUT_COMPLETED,
        }
    }
}
