/*
 * Holds the data for a home screen as immutable values: the user's access scope and roles, plus a
 * list of sections whose element order is kept as given. Each section is a variant of the sealed
 * Section interface, so code that switches on a section with an exhaustive `when` must handle
 * every variant. Banner and BannerType sit at the top level so that several section variants can
 * reuse them. Being data classes, all of these compare by value and can be changed only through
 * `copy`.
 */
package com.beltelio.common.models

import java.util.UUID

data class Home(
    val accessScope: User.AccessScope,
    val userRoles: List<Role>,
    val sections: List<Section>,
) {

    /**
     * Sealed, so all direct implementations are nested here; adding a variant breaks any
     * exhaustive `when` over Section until that `when` handles the new case.
     */
    sealed interface Section {

        data class Header(
            val title: String,
        ) : Section

        data class GoPremium(
            val title: String,
        ) : Section

        data class Trainers(
            val title: String,
            val filter: String,
            val items: List<Trainer>,
        ) : Section {
            /**
             * `image` is nullable, unlike most other fields here, so consumers must handle a
             * trainer with no image.
             */
            data class Trainer(
                val id: Long,
                val name: String,
                val filterOptionId: UUID,
                val image: String?,
            )
        }

        /**
         * Holds only a type and a CTA text, whereas Banner also carries tracking, title and
         * subtitle; both use the same BannerType enum.
         */
        data class CustomBanner(
            val type: BannerType,
            val ctaText: String,
        ) : Section

        data class Downloads(
            val count: Int,
        ) : Section

        data class Programs(
            val title: String,
            val subType: String,
            val programs: List<Program>,
        ) : Section

        /**
         * The abstract `title` and `id` let callers read both values from any filter without first
         * checking which subclass it is.
         */
        sealed class Filters : Section {

            abstract val title: String
            abstract val id: String

            data class CategoryFilters(
                override val title: String,
                override val id: String,
                val options: List<Option>,
            ) : Filters() {
                /**
                 * This Option differs from DurationFilters.Option only in holding a Long `imageId`
                 * instead of an Image; the two are separate types and have to be named by their
                 * enclosing class.
                 */
                data class Option(
                    val id: String,
                    val label: String,
                    val imageId: Long,
                )
            }

            data class DurationFilters(
                override val title: String,
                override val id: String,
                val options: List<Option>,
            ) : Filters() {
                data class Option(
                    val id: String,
                    val label: String,
                    val image: Image,
                )
            }
        }

        /**
         * Every field except `sorting` and `items` may be null, so renderers cannot assume a title
         * or filter is present.
         */
        data class Workouts(
            val title: String?,
            val subtitle: String?,
            val subType: String?,
            val filter: String?,
            val sorting: Sorting,
            val items: List<Workout>,
        ) : Section

        data class Carousel(
            val items: List<CarouselItem>,
        ) : Section

        data class Challenges(
            val title: String,
            val challenges: List<Challenge>,
        ) : Section

        data class Recipes(
            val title: String,
            val items: List<Item>,
        ) : Section {
            data class Item(
                val title: String,
                val type: Type,
                val trackingType: String,
                val recommendationId: String,
                val recipe: Recipe,
                val isActive: Boolean,
            ) {
                /**
                 * `when` branches over meal types must cover all four constants, or use `else`, to
                 * stay exhaustive.
                 */
                enum class Type {
                    BREAKFAST,
                    LUNCH,
                    SNACK,
                    DINNER
                }
            }
        }

        data class Progress(
            val title: String,
            val items: List<Item>,
        ) : Section {
            sealed class Item {
                /**
                 * As data objects, NoTarget and LockedTarget carry no fields, and each compares
                 * equal only to itself.
                 */
                data object NoTarget : Item()
                data object LockedTarget : Item()
                /**
                 * Holds the target's value, count and interval together with current and maximum
                 * streaks.
                 */
                data class Target(
                    val id: UUID,
                    val value: Int,
                    val count: Int,
                    val interval: Interval,
                    val currentStreak: Int,
                    val maxStreak: Int,
                ) : Item() {
                    enum class Interval { WEEK, MONTH }
                }

                /**
                 * Stores streak figures next to a workout amount and a workout target, without a
                 * UUID or an interval.
                 */
                data class Streak(
                    val currentStreak: Int,
                    val maximumStreak: Int,
                    val workoutAmount: Int,
                    val workoutTarget: Int,
                ) : Item()
            }
        }

        data class Today(
            val title: String,
            val items: List<Item>,
        ) : Section {
            sealed interface Item {
                /**
                 * Today.Item.Banners and PlanProgress.Item.Banners share a simple name but are
                 * different types, so a `when` over one interface never matches the other.
                 */
                data class UserWorkouts(
                    val userWorkouts: List<UserWorkout>,
                ) : Item

                data class Banners(
                    val banners: List<Banner>,
                ) : Item
            }
        }

        data class WeeklyOverview(
            val days: List<Day>,
            val subTitle: String?,
        ) : Section {
            /**
             * Each day carries separate `isToday`, `isPast` and `isCompleted` flags;
             * `timeSinceCompletedInSeconds` is nullable, so readers must handle its absence.
             */
            data class Day(
                val label: String,
                val isToday: Boolean,
                val isCompleted: Boolean,
                val timeSinceCompletedInSeconds: Long?,
                val isPast: Boolean,
            )
        }

        data class FoodScanner(
            val title: String,
            val banners: List<Banner>,
        ) : Section

        data class PlanProgress(
            val title: String,
            val items: List<Item>,
        ) : Section {
            sealed interface Item {
                data class Plans(
                    val plans: List<Plan>,
                ) : Item

                data class Banners(
                    val banners: List<Banner>,
                ) : Item
            }
        }
    }

    /**
     * Shared by the Today, FoodScanner and PlanProgress sections, which each hold it in a list.
     */
    data class Banner(
        val type: BannerType,
        val trackingType: String,
        val title: String,
        val subtitle: String,
        val ctaText: String,
    )

    /**
     * Used both by Banner and by CustomBanner, so any new constant affects both.
     */
    enum class BannerType {
        PROGRAM_FINISHED,
        PROGRAM_STARTED,
        NO_PROGRAMS,
        PAUSED_PROGRAMS,
        REST_DAY,
        WORKOUT_COMPLETED,
        PLUS_USER,
        BASIC_USER,
        HARRISON_PROGRAMS_BANNER,
    }
}
