/*
 * Contract for a user's workouts in which every query is a Flow and takes the caller's roles.
 * Changes such as creating, starting, finishing, rating and recording benchmark results are
 * suspend calls keyed by UserWorkout.Id. History and schedules are paged by page and size. Syncing
 * can run for all workouts or for one id, next to a count of local completions.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.UserWorkoutUpdate
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface UserWorkoutRepository {

    fun getCompletedForToday(
        userRoles: List<Role>
    ): Flow<List<UserWorkout>>

    fun getHistory(
        page: Int,
        size: Int,
        userRoles: List<Role>
    ): Flow<List<UserWorkout>>

    fun getSchedules(
        page: Int,
        size: Int,
        userRoles: List<Role>
    ): Flow<List<UserWorkout>>

    fun getScheduled(userRoles: List<Role>): Flow<List<UserWorkout>>
    /**
     * The local state of each scheduled or locally created user workout, whenever it or a download
     * changes.
     */
    fun getUserWorkoutUpdates(): Flow<List<UserWorkoutUpdate>>
    /**
     * Takes several workout ids at once and emits one combined list.
     */
    fun getByWorkoutId(id: List<Workout.Id>, userRoles: List<Role>): Flow<List<UserWorkout>>
    /**
     * The nullable type lets the Flow emit null when no user workout is found.
     */
    fun getByIdOrNull(userWorkoutId: UserWorkout.Id, userRoles: List<Role>): Flow<UserWorkout?>
    suspend fun update(userWorkout: UserWorkout)
    /**
     * Keyed by a schedule UUID, unlike the other mutations, which take UserWorkout.Id.
     */
    suspend fun replace(scheduleId: UUID)

    /**
     * Returns a UserWorkout.Id. Callers should keep using the returned id, since the interface
     * does not promise it equals the argument.
     */
    suspend fun createUserWorkout(userWorkoutId: UserWorkout.Id): UserWorkout.Id

    suspend fun markAsDone(userWorkoutId: UserWorkout.Id)

    suspend fun markAsStarted(userWorkoutId: UserWorkout.Id)

    suspend fun sendFeedback(userWorkoutId: UserWorkout.Id, rating: UserWorkout.Rating)

    /**
     * One call serves both creating and updating, keyed by the user workout and benchmarkId.
     */
    suspend fun createOrUpdateBenchmarkResult(
        userWorkoutId: UserWorkout.Id,
        number: Int,
        benchmarkId: Long
    )

    suspend fun deleteBenchmarksResultsByUserWorkoutId(
        userWorkoutId: UserWorkout.Id
    )

    suspend fun getCompletedLocallyCount(): Int

    suspend fun syncAll()

    suspend fun sync(userWorkoutId: UserWorkout.Id)
}
