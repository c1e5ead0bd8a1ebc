/*
 * Shows a random pick of up to three workouts from the recommended list and handles download and
 * favorite taps on them. The recommendation stream fills `workouts`. A new random pick goes into
 * `selected` only when the set of workout ids changes, so updates to the same workouts, such as a
 * favorite or download change, keep the current pick. `state` combines the two flows and reports
 * Loading until the pick matches at least one workout.
 */
package com.beltelio.presentation.features.recommendation

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.download.AddDownloadUseCase
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import com.beltelio.presentation.features.lists.workout.WorkoutListPresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class WorkoutRecommendationViewModelImpl(
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val addDownloadUseCase: AddDownloadUseCase,
    private val removeDownloadUseCase: RemoveDownloadUseCase,
    private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    private val getWorkoutMetaTextUseCase: GetWorkoutMetaTextUseCase,
    private val clearActiveFiltersUseCase: ClearActiveFiltersUseCase
) : WorkoutRecommendationViewModel() {

    private companion object {

        const val visibleWorkouts = 3

        /**
         * Keeps the upstream running for five seconds after the last subscriber leaves, so a quick
         * resubscribe does not restart the recommendation stream.
         */
        val sharingStarted =
            SharingStarted.WhileSubscribed(5000L)
    }

    private val selected = MutableStateFlow<List<Workout.Id>>(listOf())
    private val workouts = MutableStateFlow<List<WorkoutListPresentation>>(listOf())

    /**
     * The empty-result filter stops a pick with no matching workouts from being shown, so the
     * previous state stays on screen.
     */
    override val state: StateFlow<WorkoutRecommendationState> = combine(workouts, selected) { workouts, ids ->
        workouts.filter { ids.contains(it.id) }
    }
        .filter { it.isNotEmpty() }
        .map { WorkoutRecommendationState.Result(it) }
        .stateIn(
            scope = viewModelScope,
            started = sharingStarted,
            initialValue = WorkoutRecommendationState.Loading(workouts = listOf())
        )

    init {
        viewModelScope.launch {
            getRecommendedWorkoutsUseCase
                .invoke()
                .map { result -> result.map { it.toPresentation() } }
                .collectLatest { newWorkouts ->
                    val currentWorkouts = workouts.value.map { it.id }
                    val ids = newWorkouts.map { it.id }
                    workouts.value = newWorkouts
                    // Size plus containsAll compares the lists as sets, so [a, b, c] against [c,
                    // a, b] counts as equal and no reshuffle happens.
                    val areEqual =
                        currentWorkouts.size == ids.size && currentWorkouts.containsAll(ids)
                    if (!areEqual) shuffle(ids)
                }
        }
    }

    override fun download(id: Workout.Id) {
        // Throws if the id is not in the current list.
        val workout = workouts.value.first { it.id == id }
        viewModelScope.launch {
            // A paused, queued, running or finished download is removed, a workout with no
            // download starts one, and any other status is ignored.
            when (workout.download?.status) {
                Workout.Download.Status.PAUSED,
                Workout.Download.Status.QUEUED,
                Workout.Download.Status.DOWNLOADING,
                Workout.Download.Status.DOWNLOADED -> removeDownloadUseCase(id)

                null -> addDownloadUseCase(id)

                else -> {}
            }
        }
    }

    override fun favorite(id: Workout.Id) {
        viewModelScope.launch {
            favoriteWorkoutByIdUseCase(id)
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled at this point, so the filter reset runs in its own
        // scope on the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            clearActiveFiltersUseCase()
        }
        super.onCleared()
    }

    override fun shuffle() {
        shuffle(workouts.value.map { it.id })
    }

    private fun shuffle(ids: List<Workout.Id>) {
        // With fewer than three ids, all of them are kept in random order.
        selected.value = ids.shuffled().take(visibleWorkouts)
    }

    private fun Workout.toPresentation() =
        WorkoutListPresentation(
            id = id, title = title, subtitle = getWorkoutMetaTextUseCase(this),
            thumbnail = image.medium.toString(),
            download = download,
            isFavorite = isFavorite, isPlayable = isPlayable
        )
}
