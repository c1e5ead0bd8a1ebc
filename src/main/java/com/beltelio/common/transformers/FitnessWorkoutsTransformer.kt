/*
 * Converts the network's fitness-workouts page into the app's row models, one model row per
 * network row. The public list function walks the rows in order and hands each one to the
 * single-row dispatcher. The dispatcher picks a private converter by row subtype and passes it
 * only the context that subtype needs: the premium flag, the user roles, the downloads-enabled
 * flag or the download map. Unknown rows yield null and are left out of the result.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.FeatureConfigs
import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.models.Role
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.utils.parseSorting
import com.beltelio.network.dtos.FitnessWorkouts

import java.util.UUID

/**
 * Keeps the original row order. Only rows that convert to null are dropped, and in the dispatcher
 * below that is just the Unknown subtype.
 */
fun FitnessWorkouts.toModel(
    isPremium: Boolean,
    userRoles: List<Role>,
    featureConfigs: FeatureConfigs,
    downloads: Map<Workout.Id, Workout.Download>
) = rows.mapNotNull { row -> row.toModel(isPremium, userRoles, featureConfigs, downloads) }

/**
 * The two workout-bearing overloads take the download flag and the download map in opposite
 * orders, so check the argument order when editing either call. The wizard row is built inline
 * from its title, subtitle and CTA text.
 */
fun FitnessWorkouts.Row.toModel(
    isPremium: Boolean,
    userRoles: List<Role>,
    featureConfigs: FeatureConfigs,
    downloads: Map<Workout.Id, Workout.Download>
): FitnessWorkoutsRow? =
    when (this) {
        is FitnessWorkouts.CategoriesRow -> toModel()
        is FitnessWorkouts.WorkoutsRow -> toModel(userRoles, featureConfigs.downloads.enabled, downloads)
        is FitnessWorkouts.FeaturedWorkoutRow -> toModel(userRoles, downloads, featureConfigs.downloads.enabled)
        is FitnessWorkouts.CarouselRow -> toModel(isPremium)
        is FitnessWorkouts.TrainersRow -> toModel()
        is FitnessWorkouts.MuscleGroupsRow -> toModel()
        is FitnessWorkouts.ExploreCtaRow -> toModel()
        is FitnessWorkouts.WorkoutWizardRow -> FitnessWorkoutsRow.WorkoutWizard(title, subtitle, ctaText)
        is FitnessWorkouts.Unknown -> null
    }

/**
 * UUID.fromString throws IllegalArgumentException on a malformed uuid, which aborts the whole page
 * conversion. The image prefers medium, then large, then small. It is null if any step of the
 * metadata path is null or if all sizes are null.
 */
private fun FitnessWorkouts.CategoriesRow.toModel() =
    FitnessWorkoutsRow.CategoriesRow(
        filter = filter,
        categories = items.map { category ->
            FitnessWorkoutsRow.CategoriesRow.CategoryFilter(
                uuid = UUID.fromString(category.metadata.uuid),
                image = category.metadata.images?.apps?.image?.let { it.medium ?: it.large ?: it.small }?.toString(),
                category = Workout.Category(
                    id = category.id,
                    name = category.key
                )
            )
        }
    )

/**
 * Follows the categories pattern: the key becomes the muscle group name and the uuid must parse.
 * No image is carried.
 */
private fun FitnessWorkouts.MuscleGroupsRow.toModel() =
    FitnessWorkoutsRow.MuscleGroupsRow(
        title = title,
        filter = filter,
        muscleGroups = items.map { category ->
            FitnessWorkoutsRow.MuscleGroupsRow.MuscleGroupFilter(
                uuid = UUID.fromString(category.metadata.uuid),
                muscleGroup = Workout.MuscleGroup(
                    id = category.id,
                    name = category.key,
                )
            )
        }
    )

/**
 * The trainer image uses only the medium size, with no fallback to other sizes. It is null when
 * medium or any part of the path is missing.
 */
private fun FitnessWorkouts.TrainersRow.toModel() =
    FitnessWorkoutsRow.TrainersRow(
        title = title,
        filter = filter,
        trainers = items.map { trainer ->
            FitnessWorkoutsRow.TrainersRow.TrainerFilter(
                uuid = UUID.fromString(trainer.metadata.uuid),
                trainer = Workout.Trainer(
                    id = trainer.id,
                    name = trainer.key,
                    image = trainer.metadata.images?.apps?.image?.medium?.toString()
                ),
            )
        }
    )

/**
 * If the sort string is null, or parseSorting returns null, Sorting.default is used. Only the
 * first component of the parsed pair is kept. Each workout looks up its download by wrapping its
 * raw id in Workout.Id, and gets null when it is absent from the map.
 */
private fun FitnessWorkouts.WorkoutsRow.toModel(
    userRoles: List<Role>,
    isDownloadEnabled: Boolean,
    downloads: Map<Workout.Id, Workout.Download>
) = FitnessWorkoutsRow.WorkoutsRow(
    title = title,
    subtitle = subtitle,
    subType = subType,
    query = filter,
    sorting = sort?.parseSorting()?.first ?: Sorting.default,
    isDownloadEnabled = isDownloadEnabled,
    workouts = items.map { it.toModel(userRoles, downloads[Workout.Id(it.id)]) }
)

/**
 * Only the first item is converted. Items must be non-empty, because first() throws
 * NoSuchElementException on an empty list.
 */
private fun FitnessWorkouts.FeaturedWorkoutRow.toModel(
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download>,
    isDownloadEnabled: Boolean,
) = FitnessWorkoutsRow.FeaturedWorkoutRow(
    title = title,
    subtitle = subtitle,
    workout = items.first().let { it.toModel(userRoles, downloads[Workout.Id(it.id)]) },
    isDownloadEnabled = isDownloadEnabled,
)

private fun FitnessWorkouts.CarouselRow.toModel(isPremium: Boolean) =
    FitnessWorkoutsRow.CarouselRow(
        isPremium = isPremium,
        items = items.map { it.toModel() }
    )

/**
 * Uses the first item's title and falls back to an empty string when there are no items or the
 * title is null.
 */
private fun FitnessWorkouts.ExploreCtaRow.toModel() =
    FitnessWorkoutsRow.ExploreWorkoutsRow(
        title = items.firstOrNull()?.title.orEmpty(),
    )
