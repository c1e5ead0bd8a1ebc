/*
 * Loads a workout, plus an optional user workout, for a view model and decides whether its content
 * is locked, returning the result through callbacks. The implementer supplies the coroutine scope,
 * use cases and repository. getResourceData runs in viewModelScope: it reads the user workout
 * first, then the workout flow. The access scope comes from the user workout if one was found,
 * otherwise from the workout. Both access rules read the premium flag from the app-wide account
 * manager on every call.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.ReplaceUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.isFree
import com.beltelio.presentation.common.extensions.isFreemium
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

interface WorkoutViewModelDelegate {
    val viewModelScope: CoroutineScope
    val getWorkoutByIdUseCase: GetWorkoutByIdUseCase
    val replaceUserWorkoutUseCase: ReplaceUserWorkoutUseCase
    val userWorkoutRepository: UserWorkoutRepository

    /**
     * A premium account always gets NORMAL; otherwise the user workout is open only when isFree()
     * holds.
     */
    fun UserWorkout.getResourceAccessScope(): ResourceAccessScope {
        return when {
            App.instance.injection.accountManager.isPremium() -> ResourceAccessScope.NORMAL
            isFree() -> ResourceAccessScope.NORMAL
            else -> ResourceAccessScope.LOCKED
        }
    }

    /**
     * Same rule as the user-workout variant, but it checks isFreemium() on the workout.
     */
    fun Workout.getResourceAccessScope(): ResourceAccessScope {
        return when {
            App.instance.injection.accountManager.isPremium() -> ResourceAccessScope.NORMAL
            isFreemium() -> ResourceAccessScope.NORMAL
            else -> ResourceAccessScope.LOCKED
        }
    }

    @Deprecated("Do not use this, but pass only ids to open WorkoutDetailActivity / Fragment")
    fun getResourceData(
        userWorkoutId: Long,
        workoutId: Long,
        onSuccess: (ResourceData) -> Unit,
        onError: () -> Unit
    ): Job = viewModelScope
        .launchWithIdlingResource {
            // -1 means there is no user workout to look up
            val userWorkout = if (userWorkoutId != -1L) {
                // Passes the current user's roles, or an empty list when there is no user, and
                // takes only the first emission.
                userWorkoutRepository.getByIdOrNull(
                    UserWorkout.Id(userWorkoutId),
                    App.instance.injection.accountManager.user?.roles.orEmpty().map(::Role)
                ).firstOrNull()
            } else null
            // A null workout is turned into NotFound so catch calls onError; the flow then ends
            // empty, firstOrNull yields null and onSuccess is skipped.
            getWorkoutByIdUseCase.invoke(Workout.Id(workoutId))
                .map { workout ->
                    workout ?: throw NotFound()
                }
                .catch {
                    onError()
                }
                .map { workout ->
                    val accessScope = if (userWorkout == null) workout.getResourceAccessScope()
                    else userWorkout.getResourceAccessScope()
                    // The given id is wrapped unchanged, so -1 is kept when no user workout was
                    // requested.
                    ResourceData(UserWorkout.Id(userWorkoutId), workout, accessScope)
                }
                .firstOrNull()
                ?.also {
                    onSuccess(it)
                }
        }
}
