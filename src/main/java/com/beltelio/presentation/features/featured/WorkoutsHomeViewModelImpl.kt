/*
 * Drives the workouts home screen. On each reload it fetches a list of row flows once, then
 * combines them so that any row update re-emits the whole screen. Each domain row is mapped to its
 * presentation form, and a search row is put in front. Screen state goes from Loading to Result,
 * or to Error when either the fetch or the combined stream throws. Two jobs are tracked so a
 * reload cancels both the fetch and the old row collection before starting again. Favorite and
 * download actions are one-off launches in the view model scope with no state update of their own.
 */
package com.beltelio.presentation.features.featured

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.models.IdentifierType
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.filters.EncodeFilterToQueryUseCase
import com.beltelio.common.usecases.system.GetIdentifierUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetFitnessWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.download.AddDownloadUseCase
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation
import com.beltelio.presentation.features.fitness.compose.TrainerPresentation
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R as AppR

class WorkoutsHomeViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getFitnessWorkoutsUseCase: GetFitnessWorkoutsUseCase,
    private val getWorkoutRowMetaTextUseCase: GetWorkoutMetaTextUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val addDownloadUseCase: AddDownloadUseCase,
    private val removeDownloadUseCase: RemoveDownloadUseCase,
    private val getIdentifierUseCase: GetIdentifierUseCase,
    private val encodeFilterToQueryUseCase: EncodeFilterToQueryUseCase
) : WorkoutsHomeViewModel() {

    /**
     * Holds the one-shot fetch of row flows, while rowsJob holds the long-lived combined
     * collection started from it; reload cancels both.
     */
    private var job: Job? = null
    private var rowsJob: Job? = null
    /**
     * Starts as Idle, but init calls reload at once, so the first state the UI sees is usually
     * Loading.
     */
    override val stateFlow = MutableStateFlow<WorkoutsHomeScreenState>(WorkoutsHomeScreenState.Idle)

    init {
        reload()
    }

    /**
     * Shared terminal handler for both pipelines: any throwable ends that flow and becomes an
     * Error state. Only errors other than NoInternetConnection are logged. Nothing retries until
     * reload is called again.
     */
    private fun <T> Flow<T>.catchExceptions() = catch { cause: Throwable ->
        if (cause !is NoInternetConnection) {
            Logger.e(cause, "Error loading Featured Screen")
        }
        stateFlow.value = WorkoutsHomeScreenState.Error(cause)
    }

    private fun collectRows(rows: List<Flow<FitnessWorkoutsRow>>) {

        // combine emits nothing until every row flow has emitted at least once. After that it
        // re-emits the full mapped list whenever any single row emits, keeping the input order.
        // The when is an expression, so it must cover every row subtype.
        val j = combine(rows) {
            it
                .map { row ->
                    when (row) {
                        is FitnessWorkoutsRow.CarouselRow -> row.toPresentation()
                        is FitnessWorkoutsRow.TrainersRow -> row.toPresentation()
                        is FitnessWorkoutsRow.CategoriesRow -> row.toPresentation()
                        is FitnessWorkoutsRow.MuscleGroupsRow -> row.toPresentation()
                        is FitnessWorkoutsRow.WorkoutsRow -> row.toPresentation()
                        is FitnessWorkoutsRow.FeaturedWorkoutRow -> row.toPresentation()
                        is FitnessWorkoutsRow.WorkoutWizard -> row.toPresentation()
                        is FitnessWorkoutsRow.ExploreWorkoutsRow -> row.toPresentation()
                        is FitnessWorkoutsRow.DownloadsRow -> row.toPresentation()
                    }
                }
                .let { listOf(FitnessWorkoutsRowPresentation.Search) + it }
        }

        // Each emission replaces the whole state with a fresh Result. Because flowOn sits below
        // combine and the mapping, that work runs on the injected dispatcher. If one row flow
        // throws, the whole combined collection stops.
        rowsJob = j
            .onEach { rows ->
                stateFlow.value = WorkoutsHomeScreenState.Result(rows)
            }
            .catchExceptions()
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Cancelling first stops an older fetch from calling collectRows after this one, and stops an
     * older rows collection from overwriting the new state.
     */
    override fun reload() {
        job?.cancel()
        rowsJob?.cancel()

        // loads the row flows once, then starts collecting them
        val j: Flow<List<Flow<FitnessWorkoutsRow>>> = flow {
            // The use case runs once per reload; the flows it returns keep delivering row updates
            // afterwards.
            emit(getFitnessWorkoutsUseCase())
        }.onStart {
            // onStart runs when launchIn starts collecting, so Loading is set before the use case
            // is called.
            stateFlow.value = WorkoutsHomeScreenState.Loading
        }.onEach { rows ->
            collectRows(rows)
        }

        // collectRows is called from onEach, so rowsJob is reassigned from inside this flow on the
        // dispatcher.
        job = j
            .catchExceptions()
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    override fun favoriteWorkout(workoutId: Workout.Id) {
        // Runs on the injected dispatcher and does not touch stateFlow; the screen changes only if
        // a row flow later emits the new favorite status.
        viewModelScope.launch(dispatcher) { favoriteWorkoutByIdUseCase(workoutId) }
    }

    private fun FitnessWorkoutsRow.CarouselRow.toPresentation() = FitnessWorkoutsRowPresentation.CarouselRow(
        isPremium = this.isPremium,
        pages = this.items
    )

    private fun FitnessWorkoutsRow.ExploreWorkoutsRow.toPresentation() = FitnessWorkoutsRowPresentation.ExploreWorkoutsRow(
        title = this.title
    )

    private fun FitnessWorkoutsRow.DownloadsRow.toPresentation() = FitnessWorkoutsRowPresentation.DownloadsRow(
        downloadCount = this.downloadCount
    )

    /**
     * The domain row carries no id, so a fixed rowId is used; the image is passed as the string
     * form of its medium variant.
     */
    private fun FitnessWorkoutsRow.FeaturedWorkoutRow.toPresentation() = FitnessWorkoutsRowPresentation.FeaturedWorkoutRow(
        title = this.title,
        subtitle = this.subtitle,
        rowId = "featured_workout",
        workoutRowItem = WorkoutRowItemPresentation(
            this.workout.id,
            this.workout.title,
            getWorkoutRowMetaTextUseCase(this.workout),
            this.workout.image.medium.toString(),
            this.workout.durationInSeconds,
            this.workout.recommendationId,
            this.workout.isPlayable
        ),
        isFavorite = this.workout.isFavorite,
        download = this.workout.download
    )

    private fun FitnessWorkoutsRow.TrainersRow.toPresentation() = FitnessWorkoutsRowPresentation.TrainersRow(
        title = this.title,
        filter = this.filter,
        trainers = this.trainers.map {
            // Each trainer's query encodes the row's filter together with that trainer's uuid.
            TrainerPresentation(
                name = it.trainer.name,
                query = encodeFilterToQueryUseCase(this.filter, it.uuid.toString()),
                imageUrl = it.trainer.image
            )
        }
    )

    private fun FitnessWorkoutsRow.CategoriesRow.toPresentation() = FitnessWorkoutsRowPresentation.CategoriesRow(
        categories = this.categories.map {
            // Drawable and color come from identifier lookups keyed by category id, and fall back
            // to shared defaults when the lookup returns null.
            FitnessWorkoutsRowPresentation.CategoriesRow.Category(
                it.category.name,
                encodeFilterToQueryUseCase(this.filter, it.uuid.toString()),
                getIdentifierUseCase(IdentifierType.CATEGORY_DRAWABLE, it.category.id) ?: SharedR.drawable.ic_stats_category_fallback,
                getIdentifierUseCase(IdentifierType.CATEGORY_COLOR, it.category.id) ?: AppR.color.goal_individual
            )
        }
    )

    private fun FitnessWorkoutsRow.MuscleGroupsRow.toPresentation() = FitnessWorkoutsRowPresentation.MuscleGroupsRow(
        title = this.title,
        filter = this.filter,
        muscleGroups = this.muscleGroups.map {
            // Like categories, but only a drawable is looked up, with a fixed muscle-group icon as
            // the fallback.
            FitnessWorkoutsRowPresentation.MuscleGroupsRow.MuscleGroup(
                it.muscleGroup.name,
                encodeFilterToQueryUseCase(this.filter, it.uuid.toString()),
                getIdentifierUseCase(IdentifierType.MUSCLE_GROUP_DRAWABLE, it.muscleGroup.id) ?: SharedR.drawable.ic_musclegroup_3
            )
        }
    )

    private fun FitnessWorkoutsRow.WorkoutWizard.toPresentation() = FitnessWorkoutsRowPresentation.WizardRecommendation(
        title = this.title,
        subtitle = this.subtitle,
        ctaText = this.ctaText
    )

    private fun FitnessWorkoutsRow.WorkoutsRow.toPresentation() = FitnessWorkoutsRowPresentation.WorkoutsRow(
        title = this.title,
        subtitle = this.subtitle,
        rowId = this.subType,
        query = this.query,
        sorting = this.sorting,
        workoutRowItems = this.workouts
            .take(MAX_VISIBLE_WORKOUTS)
            .map { it.toPresentation() }
            .plus(
                if (this.workouts.size <= MAX_VISIBLE_WORKOUTS) {
                    // With 7 workouts, the first 5 are mapped and a Banner is appended, giving 6
                    // items. With exactly 5, null is appended and filterNotNull removes it, giving
                    // 5 items.
                    null
                } else {
                    FitnessWorkoutsRowPresentation.WorkoutsRow.Item.Banner
                }
            )
            .filterNotNull()
    )

    /**
     * Same item mapping as the featured row, wrapped as a WorkoutsRow item.
     */
    private fun Workout.toPresentation() =
        FitnessWorkoutsRowPresentation.WorkoutsRow.Item.Workout(
            workoutRowItem = WorkoutRowItemPresentation(
                this.id,
                this.title,
                getWorkoutRowMetaTextUseCase(this),
                this.image.medium.toString(),
                this.durationInSeconds,
                this.recommendationId,
                this.isPlayable
            ),
            isFavorite = this.isFavorite,
            download = this.download
        )

    override fun addDownload(workoutId: Workout.Id) {
        // Unlike favoriteWorkout, no dispatcher is passed, so this runs on viewModelScope's own
        // dispatcher.
        viewModelScope.launch { addDownloadUseCase(workoutId) }
    }

    override fun removeDownload(workoutId: Workout.Id) {
        // Same as addDownload; the row flows, not this call, must reflect the change.
        viewModelScope.launch { removeDownloadUseCase(workoutId) }
    }

    private companion object {
        /**
         * Caps the workouts shown per WorkoutsRow; any row longer than this also gets a trailing
         * Banner.
         */
        const val MAX_VISIBLE_WORKOUTS = 5
    }
}
