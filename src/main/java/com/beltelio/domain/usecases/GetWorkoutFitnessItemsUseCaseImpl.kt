/*
 * Builds the ordered list of items for the workout home screen by merging several workout,
 * category and statistics streams into one flow. Each private getter turns one source use case
 * into a FitnessItem.Row. invoke combines all seven rows, then walks the remote-config row records
 * in their configured order, turning each record into titles, banners and the matching row. The
 * user and config values are read again on each combined emission, so a change in any source flow
 * rebuilds the whole list against the latest config. Empty body-part and trainer rows are dropped
 * together with their titles.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.statistics.GetLast30DaysStatisticsUseCase
import com.beltelio.common.usecases.statistics.GetTopWorkoutCategoriesUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDifferentWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetFirstPagePopularWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecentlyAddedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.data.common.isAvailableFor
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.workout.WorkoutRowsOrderConfigRecord
import com.beltelio.data.entities.workout.WorkoutRowsOrderConfigType
import com.beltelio.presentation.entities.FitnessItem
import com.beltelio.presentation.features.workout.toListModel
import com.beltelio.shared.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state. Each call to invoke calls the row source use cases again, and the
 * statistics use case is called twice: once for trainers and once for body parts.
 */
class GetWorkoutFitnessItemsUseCaseImpl(
    private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    private val getRecentlyAddedWorkoutsUseCase: GetRecentlyAddedWorkoutsUseCase,
    private val getPopularWorkoutsUseCase: GetFirstPagePopularWorkoutsUseCase,
    private val getDifferentWorkoutsUseCase: GetDifferentWorkoutsUseCase,
    private val getTopWorkoutCategoriesUseCase: GetTopWorkoutCategoriesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getUserStatistics: GetLast30DaysStatisticsUseCase,
) : GetWorkoutFitnessItemsUseCase {

    /**
     * Caps on workouts per horizontal row. The explore-all banner is added after the cap, so a row
     * shows at most 5 workouts plus 1 banner.
     */
    private companion object {
        private const val RECOMMENDED_WORKOUTS_COUNT = 5
        private const val RECENTLY_ADDED_WORKOUTS_COUNT = 5
        private const val POPULAR_WORKOUTS_COUNT = 5
        private const val DIFFERENT_WORKOUTS_COUNT = 5
    }

    /**
     * Keeps the first five recommendations in source order and always ends the row with a banner,
     * so the row is never empty. For example, 8 recommendations give 6 items, and none give just
     * the banner.
     */
    private fun getRecommendedWorkouts(): Flow<FitnessItem.Row> {
        return getRecommendedWorkoutsUseCase()
            .map { recommendationWorkouts ->
                FitnessItem.Row(
                    id = R.id.rowRecommendedWorkouts,
                    fitnessItems =
                    recommendationWorkouts
                        .take(RECOMMENDED_WORKOUTS_COUNT)
                        .map { FitnessItem.Workout(it.toListModel()) }
                        .plus(
                            FitnessItem.Banner(
                                R.id.bannerRecommendedExploreAll,
                                Text(R.string.explore_all_workouts),
                                R.drawable.background_waves_blue
                            )
                        )
                )
            }
    }

    /**
     * Same shape as the recommended row: the first five recently added workouts, then a banner
     * with its own id.
     */
    private fun getRecentlyAddedWorkouts(): Flow<FitnessItem.Row> {
        return getRecentlyAddedWorkoutsUseCase()
            .map { recentlyAddedWorkouts ->
                FitnessItem.Row(
                    id = R.id.rowRecentlyAddedWorkouts,
                    fitnessItems = recentlyAddedWorkouts
                        .take(RECENTLY_ADDED_WORKOUTS_COUNT)
                        .map { FitnessItem.Workout(it.toListModel()) }
                        .plus(
                            FitnessItem.Banner(
                                R.id.bannerRecentlyAddedExploreAll,
                                Text(R.string.explore_all_workouts),
                                R.drawable.background_waves_blue
                            )
                        )
                )
            }
    }

    /**
     * Same shape again, limited to the first five popular workouts and ending with the popular
     * banner id.
     */
    private fun getPopularWorkouts(): Flow<FitnessItem.Row> {
        return getPopularWorkoutsUseCase()
            .map { popularWorkouts ->
                FitnessItem.Row(
                    id = R.id.rowPopularWorkouts,
                    fitnessItems = popularWorkouts
                        .take(POPULAR_WORKOUTS_COUNT)
                        .map { FitnessItem.Workout(it.toListModel()) }
                        .plus(
                            FitnessItem.Banner(
                                R.id.bannerPopularExploreAll,
                                Text(R.string.explore_all_workouts),
                                R.drawable.background_waves_blue
                            )
                        )
                )
            }
    }

    /**
     * Same shape. The banner uses the try-something-different id, but its text is the explore-all
     * string.
     */
    private fun getDifferentWorkouts(): Flow<FitnessItem.Row> {
        return getDifferentWorkoutsUseCase()
            .map { differentWorkouts ->
                FitnessItem.Row(
                    id = R.id.rowTrySomethingDifferentWorkouts,
                    fitnessItems = differentWorkouts
                        .take(DIFFERENT_WORKOUTS_COUNT)
                        .map { FitnessItem.Workout(it.toListModel()) }
                        .plus(
                            FitnessItem.Banner(
                                R.id.bannerTrySomethingDifferent,
                                Text(R.string.explore_all_workouts),
                                R.drawable.background_waves_blue
                            )
                        )
                )
            }
    }

    /**
     * Maps every category with no cap and no trailing banner, so an empty category list yields a
     * Row with no items. Unlike the trainer and body-part rows, this row is never trimmed in
     * invoke.
     */
    private fun getTopCategories(): Flow<FitnessItem.Row> {
        return getTopWorkoutCategoriesUseCase()
            .map { categories ->
                FitnessItem.Row(
                    id = R.id.rowCategories,
                    fitnessItems = categories.map {
                        FitnessItem.Category(
                            it.id,
                            it.name
                        )
                    }
                )
            }
    }

    /**
     * Reads trainers from the last-30-days statistics result. When the result is not a success or
     * has no trainer list, the safe calls fall through to orEmpty and the row has no items.
     * trimRow later removes that row along with its title.
     */
    private fun getTopTrainers(): Flow<FitnessItem.Row> {
        return getUserStatistics()
            .map { result ->
                FitnessItem.Row(
                    id = R.id.rowTrainers,
                    fitnessItems = result
                        .valueAsSuccess
                        ?.value
                        ?.workoutTrainers
                        ?.map {
                            FitnessItem.Trainer(
                                trainer = it.trainer,
                                imagePath = it.imagePath,
                            )
                        }
                        .orEmpty()
                )
            }
    }

    /**
     * Collects the statistics use case separately from getTopTrainers and takes the muscle groups
     * from its result. Each id is converted with toInt before it becomes a bodyPartId.
     */
    private fun getTopBodyParts(): Flow<FitnessItem.Row> {
        return getUserStatistics()
            .map { result ->
                FitnessItem.Row(
                    id = R.id.rowTrainers,
                    fitnessItems = result
                        .valueAsSuccess
                        ?.value
                        ?.muscleGroups
                        ?.map {
                            FitnessItem.BodyPart(
                                bodyPartId = it.id.toInt(),
                                name = Text(it.name)
                            )
                        }
                        .orEmpty()
                )
            }
    }

    /**
     * combine waits until all seven flows have emitted at least once. After that it reruns the
     * block whenever any of them emits, using the latest row from every flow. The rows array
     * follows argument order, so the indices below must stay in step with this list.
     */
    override fun invoke(): Flow<List<FitnessItem>> = combine(
        getRecommendedWorkouts(),
        getRecentlyAddedWorkouts(),
        getPopularWorkouts(),
        getDifferentWorkouts(),
        getTopCategories(),
        getTopTrainers(),
        getTopBodyParts(),
    ) { rows ->
        val recommendedWorkouts = rows[0]
        val recentlyAddedWorkouts = rows[1]
        val popularWorkouts = rows[2]
        val differentWorkouts = rows[3]
        val categoriesFilterIds = rows[4]
        val topTrainers = rows[5]
        val muscleGroups = rows[6]

        // These are read inside the block, so the user and config are fetched again on every
        // emission. firstOrNull gives null when the user flow ends without a value. first throws
        // NoSuchElementException if the config flow ends empty, which fails the resulting flow.
        val user = getUserUseCase().firstOrNull()
        val configValues = getRemoteConfigValuesUseCase().first()

        // sortedBy is stable, so records with equal order keep their config order; for example,
        // orders 3, 1, 2 come out as 1, 2, 3. Records not available for the user, and UNKNOWN
        // records, never reach the when.
        configValues.workoutRows.value
            .sortedBy { it.order }
            .filter { it.isAvailableFor(user) }
            .filterNot { it.type == WorkoutRowsOrderConfigType.UNKNOWN }
            .flatMap { workoutRow ->
                when (workoutRow.type) {
                    // Each banner record produces a single item, while each content record
                    // produces a title followed by its row.
                    WorkoutRowsOrderConfigType.BANNER_GO_PREMIUM -> workoutRow.toPremiumBanner().let(::listOf)
                    WorkoutRowsOrderConfigType.BANNER_EXPLORE_MORE -> workoutRow.toExploreBanner().let(::listOf)
                    // Favorites records add nothing to the list.
                    WorkoutRowsOrderConfigType.FAVORITES -> emptyList()
                    // The title helpers call requireNotNull on the record's title. A content
                    // record configured without a title therefore throws IllegalArgumentException
                    // and fails the combined flow.
                    WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL -> listOf(workoutRow.toRecommendationTitle(), recommendedWorkouts)
                    WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW -> listOf(workoutRow.toTryNewTitle(), differentWorkouts)
                    WorkoutRowsOrderConfigType.WORKOUTS_NEW -> listOf(workoutRow.toRecentlyAddedTitle(), recentlyAddedWorkouts)
                    WorkoutRowsOrderConfigType.WORKOUTS_POPULAR -> listOf(workoutRow.toPopularTitle(), popularWorkouts)
                    // The category row is added without a title and is kept even when empty.
                    WorkoutRowsOrderConfigType.FILTER_CATEGORY -> listOf(categoriesFilterIds)
                    // trimRow turns [Title, Row with 0 items] into an empty list, while [Title,
                    // Row with 3 items] is kept whole.
                    WorkoutRowsOrderConfigType.FILTER_BODY_PART -> listOf(workoutRow.toBodyPartTitle(), muscleGroups).trimRow()
                    WorkoutRowsOrderConfigType.FILTER_TRAINER -> listOf(workoutRow.toTrainersTitle(), topTrainers).trimRow()
                    // These records were already filtered out above; this branch keeps the when
                    // expression exhaustive.
                    WorkoutRowsOrderConfigType.UNKNOWN -> emptyList()
                }
            }
    }

    // Drops the title together with its row when the row has no items
    private fun List<FitnessItem>.trimRow(): List<FitnessItem> {
        // A list whose second element is missing, or is not a Row, is returned unchanged.
        val row = getOrNull(1) as? FitnessItem.Row ?: return this
        return if (row.fitnessItems.isEmpty()) emptyList() else this
    }

    /**
     * The record's fields are not used, so every go-premium record yields the same banner id, text
     * and background.
     */
    private fun WorkoutRowsOrderConfigRecord.toPremiumBanner(): FitnessItem.Banner {
        return FitnessItem.Banner(
            id = R.id.bannerGoPremium,
            title = Text(R.string.unlock_your_all_access_membership),
            backgroundResId = R.drawable.background_waves
        )
    }

    /**
     * Like the premium banner, this ignores the record and reuses the explore-all text and blue
     * background with a separate id.
     */
    private fun WorkoutRowsOrderConfigRecord.toExploreBanner(): FitnessItem.Banner {
        return FitnessItem.Banner(
            id = R.id.bannerExploreAll,
            title = Text(R.string.explore_all_workouts),
            backgroundResId = R.drawable.background_waves_blue
        )
    }

    /**
     * The recommendation and body-part titles have no action icon. The try-new, recently added,
     * popular and trainer titles show a chevron.
     */
    private fun WorkoutRowsOrderConfigRecord.toRecommendationTitle(): FitnessItem.Title {
        return FitnessItem.Title(
            id = R.id.fitnessItemTitleRecommendations,
            title = requireNotNull(title)
        )
    }

    private fun WorkoutRowsOrderConfigRecord.toTryNewTitle(): FitnessItem.Title {
        return FitnessItem.Title(
            id = R.id.fitnessItemTitleTrySomethingDifferent,
            title = requireNotNull(title),
            actionIconResId = R.drawable.ic_chevron_right,
        )
    }

    private fun WorkoutRowsOrderConfigRecord.toRecentlyAddedTitle(): FitnessItem.Title {
        return FitnessItem.Title(
            id = R.id.fitnessItemTitleRecentlyAdded,
            title = requireNotNull(title),
            actionIconResId = R.drawable.ic_chevron_right,
        )
    }

    private fun WorkoutRowsOrderConfigRecord.toPopularTitle(): FitnessItem.Title {
        return FitnessItem.Title(
            id = R.id.fitnessItemTitlePopular,
            title = requireNotNull(title),
            actionIconResId = R.drawable.ic_chevron_right,
        )
    }

    private fun WorkoutRowsOrderConfigRecord.toTrainersTitle(): FitnessItem.Title {
        return FitnessItem.Title(
            id = R.id.fitnessItemTitleTrainers,
            title = requireNotNull(title),
            actionIconResId = R.drawable.ic_chevron_right,
        )
    }

    private fun WorkoutRowsOrderConfigRecord.toBodyPartTitle(): FitnessItem.Title {
        return FitnessItem.Title(
            id = R.id.fitnessItemTitleBodyPart,
            title = requireNotNull(title),
        )
    }
}
