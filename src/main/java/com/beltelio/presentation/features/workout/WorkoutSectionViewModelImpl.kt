/*
 * Builds the rows of the workout section screen and publishes them as state. At construction it
 * reads the user and the remote row configuration once, then combines five workout flows into
 * titled sections in configured order. State goes Idle, then Loading, then a Result that is
 * rebuilt each time any source flow emits, or Error if loading throws. A row appears only if its
 * type has both a title in asTitle and a branch in loadWorkouts, so a new type must be added to
 * both.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.viewModelScope
import androidx.paging.map

import com.beltelio.common.models.RemoteConfigValues.WorkoutRowsOrderConfigRecord
import com.beltelio.common.models.RemoteConfigValues.WorkoutRowsOrderConfigType
import com.beltelio.common.models.Sorting
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDifferentWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetFavoritesWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetPagedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecentlyAddedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.data.common.isAvailableFor
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.shared.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WorkoutSectionViewModelImpl(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getUserUseCase: GetUserUseCase,
    private val getPagedWorkoutsUseCase: GetPagedWorkoutsUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    private val getRecentlyAddedWorkoutsUseCase: GetRecentlyAddedWorkoutsUseCase,
    private val getDifferentWorkoutsUseCase: GetDifferentWorkoutsUseCase,
    private val getFavoritesWorkoutsUseCase: GetFavoritesWorkoutsUseCase,
) : WorkoutSectionViewModel() {

    private companion object {
        /**
         * Caps only the two recommendation rows; for example, 12 recommended workouts show as the
         * first 5. Favorites and new rows keep every item.
         */
        private const val NO_PAGING_ROW_ITEMS = 5
    }

    /**
     * Written from the loading coroutine on the given dispatcher; observers read it as a
     * StateFlow.
     */
    override val stateFlow = MutableStateFlow<WorkoutSectionState>(WorkoutSectionState.Idle)

    /**
     * Loading starts at construction and is cancelled when viewModelScope is cleared. A failure
     * while loading becomes the Error state.
     */
    init {
        viewModelScope.launch(dispatcher) {
            try {
                loadData()
            } catch (e: CancellationException) {
                // Rethrown so cancellation when the scope is cleared ends the coroutine instead of
                // becoming an Error state.
                throw e
            } catch (e: Exception) {
                stateFlow.value = WorkoutSectionState.Error(e)
            }
        }
    }

    /**
     * Takes only the first emission of user and config, so later changes to either do not rebuild
     * the rows until a new instance loads.
     */
    private suspend fun loadData() {
        // Set before the first suspension so observers see Loading while user and config are
        // fetched.
        stateFlow.value = WorkoutSectionState.Loading
        // get user data
        val user = getUserUseCase().first()
        // get remote config data (row configuration)
        val configRows = getRemoteConfigValuesUseCase().first()
            .workoutRowsTv
            .sortedBy { it.order }
            .filter { it.isAvailableFor(user) }
        // load workouts
        loadWorkouts(configRows)
    }

    /**
     * combine emits nothing until all five flows have emitted once, then recomputes every section
     * on each later emission. collect() suspends for as long as the sources stay active, so this
     * call does not return while they keep running.
     */
    private suspend fun loadWorkouts(configRows: List<WorkoutRowsOrderConfigRecord>) {
        combine(
            getRecentlyAddedWorkoutsUseCase(),
            getRecommendedWorkoutsUseCase(),
            getDifferentWorkoutsUseCase(),
            getFavoritesWorkoutsUseCase(),
            getPagedWorkoutsUseCase("", Sorting.POPULAR, viewModelScope),
        ) { recentlyAdded, recommended, different, favorites, paged ->
            val sections = configRows.mapNotNull { configRow ->
                val sectionTitle = configRow.asTitle() ?: return@mapNotNull null
                // Mirrors the branches of asTitle; a type with a title but no branch here is still
                // dropped by the else.
                val items = when (configRow.type) {
                    WorkoutRowsOrderConfigType.FAVORITES ->
                        WorkoutSectionPresentation.Workouts.Static(favorites.map { it.toListModel() })
                    WorkoutRowsOrderConfigType.WORKOUTS_NEW ->
                        WorkoutSectionPresentation.Workouts.Static(recentlyAdded.map { it.toListModel() })
                    // The only paged row: the PagingData is mapped item by item as pages load, not
                    // all at once.
                    WorkoutRowsOrderConfigType.WORKOUTS_POPULAR ->
                        WorkoutSectionPresentation.Workouts.Paged(paged.map { it.toListModel() })
                    // Recommended and different lists are trimmed with take before mapping, so at
                    // most NO_PAGING_ROW_ITEMS items are converted.
                    WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL ->
                        WorkoutSectionPresentation.Workouts.Static(
                            recommended
                                .take(NO_PAGING_ROW_ITEMS)
                                .map { it.toListModel() }
                        )
                    WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW ->
                        WorkoutSectionPresentation.Workouts.Static(
                            different
                                .take(NO_PAGING_ROW_ITEMS)
                                .map { it.toListModel() }
                        )
                    else -> return@mapNotNull null
                }
                // mapNotNull keeps the order from the sorted config, so rows render in config
                // order with dropped rows removed.
                WorkoutSectionPresentation.WorkoutSection(sectionTitle, items)
            }
            // Each emission replaces the whole Result, so a change in one source rebuilds every
            // row.
            stateFlow.value = WorkoutSectionState.Result(WorkoutSectionPresentation(sections))
        }.collect()
    }

    /**
     * A non-null config title wins; otherwise each known type falls back to its own string
     * resource. Any other type gives null, which removes the row in loadWorkouts.
     */
    internal fun WorkoutRowsOrderConfigRecord.asTitle() =
        when (this.type) {
            WorkoutRowsOrderConfigType.FAVORITES -> title?.let { Text(it) }
                ?: Text(R.string.title_favorites)
            WorkoutRowsOrderConfigType.WORKOUTS_NEW -> title?.let { Text(it) }
                ?: Text(R.string.recently_added_workouts)
            WorkoutRowsOrderConfigType.WORKOUTS_POPULAR -> title?.let { Text(it) }
                ?: Text(R.string.popular_workouts)
            WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL -> title?.let { Text(it) }
                ?: Text(R.string.recommendation_row_title)
            WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW -> title?.let { Text(it) }
                ?: Text(R.string.try_something_new_workouts)
            else -> null
        }
}
