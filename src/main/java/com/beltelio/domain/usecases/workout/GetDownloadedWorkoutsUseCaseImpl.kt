/*
 * Produces a live list of workouts whose download has finished, each carrying its favorite flag
 * and download record. Finished downloads are combined with the user's roles and favorite ids, and
 * any new emission from those three reloads each workout from the repository. Failures are logged
 * and replaced by an empty list.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetFavoriteWorkoutIdsUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import com.beltelio.logger.Logger

internal class GetDownloadedWorkoutsUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    getDownloadsByWorkoutId: GetDownloadsByWorkoutIdUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getFavoriteWorkoutIdsUseCase: GetFavoriteWorkoutIdsUseCase,
) : GetDownloadedWorkoutsUseCase {

    /**
     * Built once per instance. distinctUntilChanged skips emissions where updates to unfinished
     * downloads leave the filtered map equal.
     */
    private val downloads: Flow<Map<Workout.Id, Workout.Download>> =
        getDownloadsByWorkoutId()
            .map { it.filter { (_, download) -> download.status == Workout.Download.Status.DOWNLOADED } }
            .distinctUntilChanged()

    /**
     * Nothing is emitted until all three flows have emitted once. Ids the repository yields
     * nothing for are dropped, so three downloads with one missing give two workouts.
     */
    override operator fun invoke(): Flow<List<Workout>> =
        combine(downloads, getUserUseCase().map { user -> user.roles }, getFavoriteWorkoutIdsUseCase())
        { downloads, roles, favoriteWorkoutIds ->
            downloads.mapNotNull { (id, download) ->
                workoutRepository.getById(id, false, roles).firstOrNull()
                    ?.copy(isFavorite = id in favoriteWorkoutIds, download = download)
            }
        }
            .catch {
                Logger.d("Failed to fetch downloaded workouts")
                // After this fallback the flow completes and stops tracking changes.
                emit(emptyList())
            }
}
