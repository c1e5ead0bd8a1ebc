/*
 * Builds the ordered item list for the fitness workouts screen as a Flow. Seven private builders
 * each turn a source flow into one FitnessItem.Row, and combine emits again whenever any of them
 * emits, once all have emitted at least once. On each emission the current user and the remote
 * config are read. The configured row records are sorted by order and filtered by visibility, and
 * then decide which rows appear, in what sequence, and with which title or banner. Extensions on
 * WorkoutRowsOrderConfigRecord supply the visibility check, the titles and the banners.
 */
package com.beltelio.presentation.features.fitness.usecase

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.User
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetLast30DaysStatisticsUseCase
import com.beltelio.common.usecases.statistics.GetTopWorkoutCategoriesUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDifferentWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetFirstPagePopularWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecentlyAddedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.workout.WorkoutRowsOrderConfigRecord
import com.beltelio.data.entities.workout.WorkoutRowsOrderConfigType
import com.beltelio.data.entities.workout.WorkoutRowsOrderConfigVisibility
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.presentation.features.fitness.FitnessItem
import com.beltelio.presentation.features.workout.toListModel

import de.beltelio.app.beltelio.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Most dependencies are only read inside the private row builders. The user and remote config use
 * cases are queried again on every combined emission.
 */
class GetWorkoutFitnessItemsUseCaseImpl(
    private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    private val getRecentlyAddedWorkoutsUseCase: GetRecentlyAddedWorkoutsUseCase,
    private val getPopularWorkoutsUseCase: GetFirstPagePopularWorkoutsUseCase,
    private val getDifferentWorkoutsUseCase: GetDifferentWorkoutsUseCase,
    private val getTopWorkoutCategoriesUseCase: GetTopWorkoutCategoriesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getUserStatistics: GetLast30DaysStatisticsUseCase
) : GetWorkoutFitnessItemsUseCase {

    /**
     * The vararg combine overload passes the latest values as an array in argument order. Indices
     * 0 to 6 below must therefore match the order of the seven flows listed here, or rows end up
     * under the wrong titles.
     */
    override operator fun invoke(): Flow<List<FitnessItem>> =
        combine(
            getRecommendedWorkouts(),
            getRecentlyAddedWorkouts(),
            getPopularWorkouts(),
            getDifferentWorkouts(),
            getTopCategories(),
            getTopTrainers(),
            getTopBodyParts()
        ) { rows ->
            val recommendedRow = rows[0]
            val recentlyAddedRow = rows[1]
            val popularRow = rows[2]
            val differentRow = rows[3]
            val categoriesRow = rows[4]
            val trainersRow = rows[5]
            val bodyPartsRow = rows[6]

            // Only the first user value is taken per emission. A change to the user alone does not
            // rebuild the list; it is picked up at the next emission of any source row.
            val user = getUserUseCase().first()
            // Config is read on every emission, so a changed row order or visibility shows up with
            // the next source update.
            val remoteConfig = getRemoteConfigValuesUseCase()

            // Records are sorted before filtering, and sortedBy is stable, so equal orders keep
            // their config list order. Each record expands to zero, one or two items. For example,
            // WORKOUTS_NEW at order 2 and BANNER_GO_PREMIUM at order 1 yield [premium banner,
            // recently added title, recently added row].
            remoteConfig.workoutRows.value
                .sortedBy { it.order }
                .filter { record -> record.isAvailableFor(user) }
                .flatMap { record ->
                    when (record.type) {
                        /**
                         * The when is the lambda's value and has no else branch, so every config
                         * type needs its own branch here.
                         */
                        WorkoutRowsOrderConfigType.BANNER_GO_PREMIUM -> {
                            listOf(record.toPremiumBanner())
                        }
                        WorkoutRowsOrderConfigType.FILTER_CATEGORY -> {
                            // Categories have no title and are shown even when the list is empty.
                            listOf(categoriesRow)
                        }
                        WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL -> {
                            listOf(record.toRecommendationTitle(), recommendedRow)
                        }
                        WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW -> {
                            listOf(record.toTryNewTitle(), differentRow)
                        }
                        WorkoutRowsOrderConfigType.FILTER_BODY_PART -> {
                            // trimRow removes both title and row when no body parts came back, for
                            // example when the statistics were not a success.
                            listOf(record.toBodyPartTitle(), bodyPartsRow).trimRow()
                        }
                        WorkoutRowsOrderConfigType.WORKOUTS_NEW -> {
                            listOf(record.toRecentlyAddedTitle(), recentlyAddedRow)
                        }
                        WorkoutRowsOrderConfigType.WORKOUTS_POPULAR -> {
                            listOf(record.toPopularTitle(), popularRow)
                        }
                        WorkoutRowsOrderConfigType.FILTER_TRAINER -> {
                            // The trainers row is trimmed the same way as body parts, so an empty
                            // trainer list hides its title too.
                            listOf(record.toTrainersTitle(), trainersRow).trimRow()
                        }
                        WorkoutRowsOrderConfigType.BANNER_EXPLORE_MORE -> {
                            listOf(record.toExploreBanner())
                        }
                    }
                }
        }

    /**
     * Keeps at most DIFFERENT_WORKOUTS_COUNT workouts and always appends an explore-all banner.
     * The row therefore holds one to six items and is never empty, so trimRow is not needed for
     * it.
     */
    private fun getDifferentWorkouts() =
        getDifferentWorkoutsUseCase().map { workouts ->
            workouts.take(DIFFERENT_WORKOUTS_COUNT)
                .map { FitnessItem.Workout(workout = it.toListModel()) }
                .plus(
                    FitnessItem.Banner(
                        id = R.id.bannerTrySomethingDifferent,
                        text = Text(R.string.explore_all_workouts),
                        background = R.drawable.background_waves_blue
                    )
                )
                .let { FitnessItem.Row(id = R.id.rowTrySomethingDifferentWorkouts, fitnessItems = it) }
        }

    /**
     * Same shape as the row above with its own caps and ids: three workouts give four items, the
     * last being the banner.
     */
    private fun getPopularWorkouts() =
        getPopularWorkoutsUseCase().map { workouts ->
            workouts.take(POPULAR_WORKOUTS_COUNT)
                .map { FitnessItem.Workout(workout = it.toListModel()) }
                .plus(
                    FitnessItem.Banner(
                        id = R.id.bannerPopularExploreAll,
                        text = Text(R.string.explore_all_workouts),
                        background = R.drawable.background_waves_blue
                    )
                )
                .let { FitnessItem.Row(id = R.id.rowPopularWorkouts, fitnessItems = it) }
        }

    /**
     * Recently added workouts are capped and closed with a banner in the same way.
     */
    private fun getRecentlyAddedWorkouts() =
        getRecentlyAddedWorkoutsUseCase().map { workouts ->
            workouts.take(RECENTLY_ADDED_WORKOUTS_COUNT)
                .map { FitnessItem.Workout(workout = it.toListModel()) }
                .plus(
                    FitnessItem.Banner(
                        id = R.id.bannerRecentlyAddedExploreAll,
                        text = Text(R.string.explore_all_workouts),
                        background = R.drawable.background_waves_blue
                    )
                )
                .let { FitnessItem.Row(id = R.id.rowRecentlyAddedWorkouts, fitnessItems = it) }
        }

    /**
     * Recommended workouts follow the same cap-plus-banner pattern.
     */
    private fun getRecommendedWorkouts() =
        getRecommendedWorkoutsUseCase().map { workouts ->
            workouts.take(RECOMMENDED_WORKOUTS_COUNT)
                .map { FitnessItem.Workout(workout = it.toListModel()) }
                .plus(
                    FitnessItem.Banner(
                        id = R.id.bannerRecommendedExploreAll,
                        text = Text(R.string.explore_all_workouts),
                        background = R.drawable.background_waves_blue
                    )
                )
                .let { FitnessItem.Row(id = R.id.rowRecommendedWorkouts, fitnessItems = it) }
        }

    /**
     * Only a DataResult success yields items. Its value is cast to Statistics?, so a null value,
     * loading, error or any other result gives an empty list. trimRow later turns that empty list
     * into no row at all.
     */
    private fun getTopBodyParts() =
        getUserStatistics().map { result ->
            result.let {
                (it as? DataResult.Value.Success<*>)?.value as Statistics?
            }
                ?.muscleGroups
                ?.map { category ->
                    FitnessItem.BodyPart(
                        category.id.toInt(),
                        Text(category.name)
                    )
                } ?: emptyList()
        }.map {
            FitnessItem.Row(id = R.id.rowTrainers, fitnessItems = it)
        }

    private fun getTopCategories() =
        getTopWorkoutCategoriesUseCase().map { categories ->
            categories.map {
                // Category ids and names pass through unchanged. No count cap applies here, unlike
                // the workout rows.
                FitnessItem.Category(
                    id = it.id,
                    name = it.name
                )
            }
        }.map { categories ->
            FitnessItem.Row(id = R.id.rowCategories, fitnessItems = categories)
        }

    /**
     * Reads the same statistics use case as getTopBodyParts but maps workoutTrainers, with the
     * same fallback to an empty list.
     */
    private fun getTopTrainers() =
        getUserStatistics().map { result ->
            result.let {
                (it as? DataResult.Value.Success<*>)?.value as Statistics?
            }
                ?.workoutTrainers
                ?.map { trainer ->
                    FitnessItem.Trainer(
                        trainer.trainer,
                        trainer.imagePath
                    )
                } ?: emptyList()
        }.map {
            FitnessItem.Row(id = R.id.rowTrainers, fitnessItems = it)
        }

    /**
     * A record passes only if its visibility matches the user's premium status and it is not
     * hidden for new users. For example, with visibleTo FREEMIUM and hideIfNew true, a new free
     * user gets false, an established free user gets true, and any premium user gets false.
     */
    private fun WorkoutRowsOrderConfigRecord.isAvailableFor(user: User) =
        visibleTo.let {
            when (it) {
                WorkoutRowsOrderConfigVisibility.ALL -> true
                WorkoutRowsOrderConfigVisibility.PREMIUM -> user.isPremium
                WorkoutRowsOrderConfigVisibility.FREEMIUM -> !user.isPremium
            }
        } && !(hideIfNew && user.isNew)

    /**
     * requireNotNull throws IllegalArgumentException when the record has no title. That exception
     * ends the combined flow, so every type that shows a title needs one in config.
     */
    private fun WorkoutRowsOrderConfigRecord.toRecommendationTitle() =
        FitnessItem.Title(
            id = R.id.fitnessItemTitleRecommendations,
            title = requireNotNull(title)
        )

    /**
     * Titles whose row leads to a fuller list carry a chevron icon. The recommendations and body
     * part titles are built without one.
     */
    private fun WorkoutRowsOrderConfigRecord.toTryNewTitle() =
        FitnessItem.Title(
            id = R.id.fitnessItemTitleTrySomethingDifferent,
            title = requireNotNull(title),
            icon = R.drawable.ic_chevron_right
        )

    private fun WorkoutRowsOrderConfigRecord.toRecentlyAddedTitle() =
        FitnessItem.Title(
            id = R.id.fitnessItemTitleRecentlyAdded,
            title = requireNotNull(title),
            icon = R.drawable.ic_chevron_right
        )

    private fun WorkoutRowsOrderConfigRecord.toPopularTitle() =
        FitnessItem.Title(
            id = R.id.fitnessItemTitlePopular,
            title = requireNotNull(title),
            icon = R.drawable.ic_chevron_right
        )

    private fun WorkoutRowsOrderConfigRecord.toTrainersTitle() =
        FitnessItem.Title(
            id = R.id.fitnessItemTitleTrainers,
            title = requireNotNull(title),
            icon = R.drawable.ic_chevron_right
        )

    private fun WorkoutRowsOrderConfigRecord.toBodyPartTitle() =
        FitnessItem.Title(
            id = R.id.fitnessItemTitleBodyPart,
            title = requireNotNull(title)
        )

    /**
     * Banners use no record fields; the record only selects the banner through its type. Text and
     * background are fixed resources.
     */
    private fun WorkoutRowsOrderConfigRecord.toPremiumBanner() =
        FitnessItem.Banner(
            id = R.id.bannerGoPremium,
            text = Text(R.string.unlock_your_all_access_membership),
            background = R.drawable.background_waves
        )

    private fun WorkoutRowsOrderConfigRecord.toExploreBanner() =
        FitnessItem.Banner(
            id = R.id.bannerExploreAll,
            text = Text(R.string.explore_all_workouts),
            background = R.drawable.background_waves_blue
        )

    // Drops the title together with its row when the row has no items.
    private fun List<FitnessItem>.trimRow(): List<FitnessItem> {
        // Expects the title at index 0 and the row at index 1. A list whose second item is missing
        // or is not a Row is returned unchanged.
        val row = getOrNull(1) as? FitnessItem.Row ?: return this
        // For example, [title, Row(empty)] becomes an empty list, so flatMap adds nothing for that
        // record.
        return if (row.fitnessItems.isEmpty()) emptyList() else this
    }

    /**
     * The caps apply before the explore-all banner is appended, so each workout row shows up to
     * this many workouts plus one banner.
     */
    private companion object {

        /***
         * Amount of items to display in recommendations.
         */
        const val RECOMMENDED_WORKOUTS_COUNT = 5

        /***
         * Amount of items to display in recently added.
         */
        const val RECENTLY_ADDED_WORKOUTS_COUNT = 5

        /***
         * Amount of items to display in popular workouts.
         */
        const val POPULAR_WORKOUTS_COUNT = 5

        /***
         * Amount of items to display in try something different.
         */
        const val DIFFERENT_WORKOUTS_COUNT = 5
    }
}
