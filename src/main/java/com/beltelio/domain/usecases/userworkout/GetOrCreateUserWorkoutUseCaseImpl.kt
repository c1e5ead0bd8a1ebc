/*
 * Resolves the user workout for a workout, creating and saving a new one when the requested id
 * yields nothing. The returned flow emits at most one value: nothing when the workout lookup has
 * no value, else the existing or newly stored record.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetOrCreateUserWorkoutUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import com.beltelio.common.usecases.userworkout.UpdateUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock

class GetOrCreateUserWorkoutUseCaseImpl(
    private val clock: Clock,
    private val getWorkoutByIdUseCase: GetWorkoutByIdUseCase,
    private val getUserWorkoutUseCase: GetUserWorkoutUseCase,
    private val updateUserWorkoutUseCase: UpdateUserWorkoutUseCase
) : GetOrCreateUserWorkoutUseCase {

    private fun createUserWorkout(workout: Workout): UserWorkout {
        // A single clock reading supplies the id (its epoch milliseconds), start time and update
        // time, so all three agree on a new record.
        val startedAt = clock.now()
        return UserWorkout(
            id = UserWorkout.Id(startedAt.toEpochMilliseconds()),
            workout = workout,
            difficultyRating = UserWorkout.Rating.UNKNOWN,
            startedAt = startedAt,
            finishedAt = null,
            program = null,
            schedule = null,
            updatedAt = startedAt,
        )
    }

    override operator fun invoke(userWorkoutId: UserWorkout.Id, workoutId: Workout.Id): Flow<UserWorkout> =
        flow {
            // Each lookup reads only its first emission; if the workout lookup yields nothing, the
            // flow completes without emitting.
            val workout = getWorkoutByIdUseCase(workoutId).firstOrNull() ?: return@flow
            // On a miss, the new record is stored and then read back under its own id rather than
            // userWorkoutId; first throws if that read emits nothing, and requireNotNull throws if
            // it emits null.
            val userWorkout = getUserWorkoutUseCase(userWorkoutId).firstOrNull() ?: run {
                val newUserWorkout = createUserWorkout(workout)
                updateUserWorkoutUseCase(newUserWorkout)
                requireNotNull(getUserWorkoutUseCase(newUserWorkout.id).first())
            }
            emit(userWorkout)
        }
}
