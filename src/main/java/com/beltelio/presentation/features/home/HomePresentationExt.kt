/*
 * Turns the home screen's domain models (each Home section, banners, workouts and the offline
 * home) into HomeViewData and other presentation types for the UI. All text, string resources,
 * filter strings, drawables and colors come from lambdas the caller passes in, and these functions
 * only arrange the results into view data. Two private helpers build WorkoutRowItemPresentation
 * for a Workout and for a UserWorkout, and the section mappers reuse them. The only shared state
 * is the animation cutoff constant, which the weekly overview uses to decide whether a completed
 * day animates.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.Home
import com.beltelio.common.models.HomeOffline
import com.beltelio.common.models.IdentifierType
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.data.common.extensions.isPaused
import com.beltelio.presentation.features.fitness.compose.TrainerPresentation
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation
import com.beltelio.presentation.features.fitness.toPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation
import com.beltelio.presentation.features.progress.presentation.streakAsPresentation
import com.beltelio.shared.R

import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Days completed more recently than this still play the completion animation.
private val animationCutoffSinceCompleted = 5.toDuration(DurationUnit.MINUTES)

/**
 * Copies the workout's fields into a row item. The description comes from the caller's
 * getWorkoutMetaText, and the image URL is the string form of the medium-size image.
 */
private fun Workout.toItemPresentation(
    getWorkoutMetaText: (Workout) -> String,
): WorkoutRowItemPresentation =
    WorkoutRowItemPresentation(
        workoutId = id,
        title = title,
        description = getWorkoutMetaText(this),
        imageUrl = image.medium.toString(),
        durationInSeconds = durationInSeconds,
        recommendationId = recommendationId,
        isPlayable = isPlayable,
    )

/**
 * A user workout may have no program. In that case the title falls back to R.string.no_program
 * through getStringResource, and programColor and programId are null. scheduleId is null when
 * there is no schedule. The nested row item is filled from the wrapped workout in the same way as
 * the Workout overload, except that the description text is built from the whole UserWorkout.
 */
private fun UserWorkout.toItemPresentation(
    getUserWorkoutMetaText: (UserWorkout) -> String,
    getStringResource: (Int) -> String,
): UserWorkoutItemPresentation = UserWorkoutItemPresentation(
    id = id,
    programTitle = program?.title ?: getStringResource(R.string.no_program),
    programColor = program?.goal?.color,
    scheduleId = schedule?.id,
    programId = program?.id,
    workoutItemPresentation = WorkoutRowItemPresentation(
        workoutId = workout.id,
        title = workout.title,
        description = getUserWorkoutMetaText(this),
        imageUrl = workout.image.medium.toString(),
        durationInSeconds = workout.durationInSeconds,
        recommendationId = workout.recommendationId,
        isPlayable = workout.isPlayable,
    ),
)

/**
 * Adds the favorite flag and download state to the row item, so home workout rows carry both.
 */
internal fun Workout.toPresentation(
    getWorkoutMetaText: (Workout) -> String,
): HomeViewData.Section.Workouts.Item.Workout =
    HomeViewData.Section.Workouts.Item.Workout(
        workoutRowItem = toItemPresentation(getWorkoutMetaText),
        isFavorite = isFavorite,
        download = download,
    )

/**
 * Shows at most maxVisibleWorkouts items and appends a Banner entry only when the section has more
 * items than that. For example, 7 items with a limit of 5 give 5 workout rows plus Banner, while
 * exactly 5 items give 5 rows and no banner. The plus(null) and filterNotNull pair drops the
 * placeholder when no banner is needed. A negative limit makes take throw
 * IllegalArgumentException.
 */
internal fun Home.Section.Workouts.toWorkoutsPresentation(
    maxVisibleWorkouts: Int,
    getWorkoutMetaText: (Workout) -> String,
): HomeViewData.Section.Workouts =
    HomeViewData.Section.Workouts(
        title = title,
        subtitle = subtitle,
        trackingRow = subType,
        query = filter,
        sorting = sorting,
        workoutRowItems = items
            .take(maxVisibleWorkouts)
            .map { it.toPresentation(getWorkoutMetaText) }
            .plus(
                if (items.size > maxVisibleWorkouts)
                    HomeViewData.Section.Workouts.Item.Banner
                else
                    null
            )
            .filterNotNull()
    )

internal fun Home.Section.Carousel.toCarouselPresentation():
        HomeViewData.Section.Carousel =
    HomeViewData.Section.Carousel(
        items = items
    )

internal fun Home.Section.Downloads.toDownloadsPresentation(): HomeViewData.Section.Downloads =
    HomeViewData.Section.Downloads(
        count = count,
    )

internal fun Home.Section.Header.toHeaderPresentation(): HomeViewData.Section.Header =
    HomeViewData.Section.Header(
        title = title,
    )

/**
 * Tabs are ordered by the ordinal of each item's type, whatever order they arrive in. sortedBy is
 * stable, so items with the same type keep their incoming order. Each recipe's metadata line is
 * formatted from today_recipe_card_meta_data with the recipe's calories and duration.
 */
internal fun Home.Section.Recipes.toRecipesPresentation(
    getStringResource: (resId: Int, formatArgs: Int, duration: String) -> String,
):
        HomeViewData.Section.Recipes =
    HomeViewData.Section.Recipes(
        title = title,
        tabs = items
            .sortedBy { it.type.ordinal }
            .map {
                HomeViewData.Section.Recipes.RecipeTab(
                    title = it.title,
                    foodType = it.trackingType,
                    recipe = HomeViewData.Section.Recipes.Recipe(
                        id = it.recipe.id,
                        title = it.recipe.title,
                        url = it.recipe.imageUrl,
                        metaData = getStringResource(
                            /* resId = */ R.string.today_recipe_card_meta_data,
                            /* formatArgs = */ it.recipe.calories,
                            /* duration = */ it.recipe.duration
                        ),
                        isFavorite = it.recipe.isFavorite
                    )
                )
            }
    )

internal fun Home.Section.GoPremium.toGoPremiumPresentation() =
    HomeViewData.Section.GoPremium(
        title = title,
    )

internal fun Home.Section.Programs.toProgramsPresentation(): HomeViewData.Section.Programs =
    HomeViewData.Section.Programs(
        title = title,
        items = programs.map {
            // Every program card in this section uses the same AspectRatios.Kodak ratio and the
            // section's subType.
            it.toPresentation(
                aspectRatio = AspectRatios.Kodak,
                trackId = subType,
            )
        }
    )

/**
 * Each progress item is converted with Item.toPresentation below, and the input order is kept.
 */
internal fun Home.Section.Progress.toTargetAndStreakPresentation(): HomeViewData.Section.TargetAndStreak =
    HomeViewData.Section.TargetAndStreak(
        title = title,
        items = items.map { it.toPresentation() }
    )

/**
 * LockedTarget and NoTarget are matched by equality, while Target and Streak are matched by type.
 * Any other item reaches the else branch and throws NoWhenBranchMatchedException. For a Target,
 * value becomes targetWorkouts and count becomes currentWorkouts.
 */
internal fun Home.Section.Progress.Item.toPresentation(): HomeViewData.Section.TargetAndStreak.Item =
    when {
        this == Home.Section.Progress.Item.LockedTarget -> HomeViewData.Section.TargetAndStreak.Item.LockedTarget

        this == Home.Section.Progress.Item.NoTarget -> HomeViewData.Section.TargetAndStreak.Item.NoTarget

        this is Home.Section.Progress.Item.Target -> HomeViewData.Section.TargetAndStreak.Item.Target(
            target = ProgressTargetPresentation.Target(
                id = id,
                targetWorkouts = value,
                currentWorkouts = count,
                currentStreak = currentStreak,
                maxStreak = maxStreak,
            )
        )

        this is Home.Section.Progress.Item.Streak -> HomeViewData.Section.TargetAndStreak.Item.Streak(
            streak = streakAsPresentation(
                currentStreak = currentStreak,
                workoutAmount = workoutAmount,
            )
        )

        else -> throw NoWhenBranchMatchedException()
    }

/**
 * The filter string combines this section's filter id with each option's id.
 */
internal fun Home.Section.Filters.DurationFilters.toDurationFiltersPresentation(
    getFilterDurationString: (filterId: String, optionId: String) -> String,
): HomeViewData.Section.DurationFilters =
    HomeViewData.Section.DurationFilters(
        title = title,
        options = options.map {
            // Here id is the section's own filter id and it.id is the option's id. That pair
            // produces the filter string, and the image is the string form of the option's
            // medium-size image.
            HomeViewData.Section.DurationFilters.Filter(
                id = it.id,
                label = it.label,
                image = it.image.medium.toString(),
                filterString = getFilterDurationString(id, it.id)
            )
        },
    )

/**
 * Each option's drawable and color are looked up by its imageId, using CATEGORY_DRAWABLE and
 * CATEGORY_COLOR respectively. When a lookup returns null, the card falls back to
 * ic_stats_category_fallback and the goal_individual color, so every filter has both values. As
 * with duration filters, the filter string pairs the section id with the option id.
 */
internal fun Home.Section.Filters.CategoryFilters.toCategoryFiltersPresentation(
    getCategoryFilterString: (filterId: String, optionId: String) -> String,
    getFilterDrawable: (type: IdentifierType, imageId: Long) -> Int?,
    getFilterColor: (type: IdentifierType, imageId: Long) -> Int?,
): HomeViewData.Section.CategoryFilters =
    HomeViewData.Section.CategoryFilters(
        title = title,
        options = options.map {
            HomeViewData.Section.CategoryFilters.Filter(
                id = it.id,
                label = it.label,
                filterString = getCategoryFilterString(id, it.id),
                drawable = getFilterDrawable(
                    IdentifierType.CATEGORY_DRAWABLE,
                    it.imageId
                ) ?: R.drawable.ic_stats_category_fallback,
                color = getFilterColor(IdentifierType.CATEGORY_COLOR, it.imageId)
                    ?: de.beltelio.app.beltelio.R.color.goal_individual,
            )
        },
    )

/**
 * Every trainer's query is built from the section's filter and that trainer's filterOptionId,
 * converted to a string.
 */
internal fun Home.Section.Trainers.toTrainersPresentation(
    getTrainerFilterString: (filterId: String, optionId: String) -> String,
): HomeViewData.Section.Trainers =
    HomeViewData.Section.Trainers(
        title = title,
        items = items.map {
            TrainerPresentation(
                name = it.name,
                query = getTrainerFilterString(filter, it.filterOptionId.toString()),
                imageUrl = it.image,
            )
        }
    )

/**
 * Items are converted one by one and keep their order. Banner items go through
 * toBannerPresentation. For plan items, the explicit type argument Card makes the list hold the
 * common card type, so StartSecondPlanCard can be added after the Plan entries. With zero plans or
 * with two or more, no extra card is added. Each plan's id is the unwrapped program id value, and
 * its paused state comes from isPaused().
 */
internal fun Home.Section.PlanProgress.toPlanProgressPresentation(): HomeViewData.Section.PlanProgress =
    HomeViewData.Section.PlanProgress(
        title = title,
        items = items.map {
            // This when has no else branch, so it compiles only while Banners and Plans cover
            // every Item case. Adding a new item kind makes this a compile error here.
            when (it) {
                is Home.Section.PlanProgress.Item.Banners -> HomeViewData.Section.PlanProgress.Item.Banners(
                    banners = it.banners.map { banner -> banner.toBannerPresentation() }
                )

                is Home.Section.PlanProgress.Item.Plans -> HomeViewData.Section.PlanProgress.Item.Plans(
                    items = it.plans.map<_, HomeViewData.Section.PlanProgress.Item.Plans.Card> { plan ->
                        HomeViewData.Section.PlanProgress.Item.Plans.Plan(
                            id = plan.program.id.value,
                            title = plan.program.title,
                            currentWorkouts = plan.completedWorkouts,
                            totalWorkouts = plan.totalWorkouts,
                            color = plan.program.goal.color,
                            isPaused = plan.isPaused(),
                        )
                    }.toMutableList()
                        // With exactly one plan, offer a card for starting a second one.
                        .apply { if (size == 1) add(HomeViewData.Section.PlanProgress.Item.Plans.StartSecondPlanCard) }
                )
            }
        }
    )

/**
 * The banner type is converted by constant name through valueOf. Every name in the domain type
 * must therefore exist in BannerType, or valueOf throws IllegalArgumentException when the banner
 * is mapped.
 */
internal fun Home.Banner.toBannerPresentation(): HomeViewData.Section.Banner =
    HomeViewData.Section.Banner(
        type = HomeViewData.Section.BannerType.valueOf(type.name),
        trackingType = trackingType,
        title = title,
        subtitle = subtitle,
        ctaText = ctaText
    )

/**
 * Banner items and user workout items keep their order. Each user workout is converted by the
 * private UserWorkout.toPresentation, which receives both lambdas.
 */
internal fun Home.Section.Today.toTodayPresentation(
    getUserWorkoutMetaText: (UserWorkout) -> String,
    getStringResource: (Int) -> String,
): HomeViewData.Section.Today =
    HomeViewData.Section.Today(
        title = title,
        items = items.map {
            // There is no else branch, so Banners and UserWorkouts must cover every Today item for
            // this to compile.
            when (it) {
                is Home.Section.Today.Item.Banners -> HomeViewData.Section.Today.Banners(
                    banners = it.banners.map { banner -> banner.toBannerPresentation() }
                )

                is Home.Section.Today.Item.UserWorkouts -> HomeViewData.Section.Today.UserWorkouts(
                    userWorkouts = it.userWorkouts.map { userWorkout ->
                        userWorkout.toPresentation(
                            getUserWorkoutMetaText,
                            getStringResource,
                        )
                    }
                )
            }
        }
    )

/**
 * isReplaceAllowed is true only when a program exists and its replaceWorkoutAllowed is true. With
 * no program, the comparison against true gives false. Favorite and download state are taken from
 * the wrapped workout.
 */
private fun UserWorkout.toPresentation(
    getUserWorkoutMetaText: (UserWorkout) -> String,
    getStringResource: (Int) -> String,
): HomeViewData.Section.Today.UserWorkout =
    HomeViewData.Section.Today.UserWorkout(
        userWorkoutItem = toItemPresentation(getUserWorkoutMetaText, getStringResource),
        isFavorite = workout.isFavorite,
        download = workout.download,
        isReplaceAllowed = program?.replaceWorkoutAllowed == true,
    )

/**
 * Days keep their incoming order. Label, today, completed and past flags are copied as they are,
 * and only showAnimation is derived.
 */
internal fun Home.Section.WeeklyOverview.toWeeklyOverviewPresentation(): HomeViewData.Section.WeeklyOverview =
    HomeViewData.Section.WeeklyOverview(
        days = days
            .map {
                // showAnimation is false when timeSinceCompletedInSeconds is null. Otherwise it is
                // true only when that time is strictly under the cutoff in whole seconds, which is
                // 300. For example, 299 seconds animates and 300 seconds does not.
                HomeViewData.Section.WeeklyOverview.Day(
                    label = it.label,
                    isToday = it.isToday,
                    isCompleted = it.isCompleted,
                    showAnimation = it.timeSinceCompletedInSeconds
                        ?.run { toLong() < animationCutoffSinceCompleted.inWholeSeconds }
                        ?: false,
                    isPast = it.isPast,
                )
            },
        subTitle = subTitle,
    )

/**
 * Keeps only the first visibleWorkouts downloaded workouts. Unlike the online workouts section, no
 * banner is added when some are cut off. Each row reuses the Workout row-item helper and keeps
 * that workout's download state.
 */
internal fun HomeOffline.toPresentation(
    visibleWorkouts: Int,
    getWorkoutMetaText: (Workout) -> String,
): HomeOfflinePresentation =
    HomeOfflinePresentation(
        accessScope = accessScope,
        welcomeMessage = welcomeMessage,
        downloadedWorkouts = downloadedWorkouts
            .take(visibleWorkouts)
            .map {
                HomeOfflinePresentation.DownloadedWorkout(
                    workoutRowItem = it.toItemPresentation(getWorkoutMetaText),
                    download = it.download,
                )
            },
    )
