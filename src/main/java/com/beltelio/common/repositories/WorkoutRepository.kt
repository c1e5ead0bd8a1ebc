/*
 * Workout catalogue contract covering search, counts, detail, related content, favourites and
 * stored workout options. Search comes in two forms. search returns one page as a Flow of lists,
 * taking maxWorkouts and pageNumber. searchPaged returns Paging PagingData and takes a
 * CoroutineScope. getWorkoutsByQuery skips domain models and returns a LoadStatus page of REST
 * DTOs.
 */
package com.beltelio.common.repositories

import androidx.paging.PagingData
import com.beltelio.common.models.Count
import com.beltelio.common.models.FeatureConfigs
import com.beltelio.common.models.Filter
import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.models.Gender
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.models.WorkoutOptions
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface WorkoutRepository {
    fun search(
        query: String?,
        sorting: List<Sorting>?,
        filters: List<Filter>?,
        maxFreeWorkouts: Int,
        maxWorkouts: Int,
        pageNumber: Int,
        userRoles: List<Role>
    ): Flow<List<Workout>>

    /**
     * Takes no page number or size, because PagingData loads pages itself; cachedIn is the scope
     * the caller supplies for caching the stream.
     */
    fun searchPaged(
        query: String?,
        sorting: List<Sorting>?,
        filters: List<Filter>?,
        maxFreeWorkouts: Int,
        userRoles: List<Role>,
        cachedIn: CoroutineScope
    ): Flow<PagingData<Workout>>

    suspend fun getWorkoutsCount(
        query: String?,
        filters: List<Filter>?
    ): Count
    /**
     * Returns a list of Flows, one stream per row, so each row can emit on its own. The call
     * itself suspends before handing the flows back.
     */
    suspend fun getFitnessWorkouts(
        showInfluencers: Boolean,
        userRoles: List<Role>,
        featureConfigs: FeatureConfigs,
        isPremium: Boolean,
    ): List<Flow<FitnessWorkoutsRow>>

    /**
     * forceRefresh defaults to true, so a non-refreshing read must pass false. Because userRoles
     * follows it without a default, callers that omit forceRefresh must name userRoles.
     */
    fun getById(
        workoutId: Workout.Id,
        forceRefresh: Boolean = true,
        userRoles: List<Role>
    ): Flow<Workout>

    /**
     * Takes the opposite gender explicitly, not the user's own.
     */
    fun getRelatedPrograms(
        workoutId: Workout.Id,
        oppositeGender: Gender,
    ): Flow<List<Program>>

    fun getRelatedWorkouts(workoutId: Workout.Id, userRoles: List<Role>): Flow<List<Workout>>
    suspend fun favorWorkout(workoutId: Workout.Id)

    suspend fun unfavorWorkout(workoutId: Workout.Id)

    suspend fun deleteWorkoutOptions()

    fun getWorkoutOptions(): Flow<WorkoutOptions>

    /**
     * Every filter is nullable, while page and size are required.
     */
    suspend fun getWorkoutsByQuery(
        rsql: String?,
        isFavorite: Boolean?,
        sortColumn: String?,
        page: Int,
        size: Int,
    ): LoadStatus<Page<FitnessVideoResourceV1Dto>>
}
