package com.beltelio.common.repositories

import androidx.paging.PagingData
import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.models.FitnessProgramsRow
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.ShopItem
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.presentation.entities.RecommendedProgramConfiguration
import beltelio.rest.dto.v1.program.ProgramV1Dto
import kotlinx.coroutines.flow.Flow

interface ProgramRepository {
    /**
     * Errors come back inside LoadStatus. includeUnpublished defaults to false, so callers must
     * opt in explicitly.
     */
    suspend fun getPrograms(
        rsql: String,
        sortColumn: String,
        page: Int,
        size: Int,
        includeUnpublished: Boolean = false
    ): LoadStatus<Page<ProgramV1Dto>>

    suspend fun getProgramCount(query: String, filters: List<Filter>): Count
    suspend fun getSingleProgramRecommendation(config: RecommendedProgramConfiguration): Program?
    suspend fun getProgramsWithQuery(query: String, size: Int): LoadStatus<Page<ProgramV1Dto>>
    suspend fun getFreePrograms(size: Int): LoadStatus<Page<ProgramV1Dto>>
    /**
     * Elements of this list are nullable, so filter out nulls before using the programs.
     */
    suspend fun getRecommendedProgramsByQuery(query: String, size: Int): LoadStatus<List<ProgramV1Dto?>>
    fun getFitnessPrograms(): Flow<List<FitnessProgramsRow>>

    /**
     * query defaults to null, while sortColumns and filters have no default and must always be
     * passed.
     */
    fun search(query: String? = null, sortColumns: List<Sorting>, filters: List<Filter>): Flow<PagingData<Program>>

    /**
     * The legacy variants return LoadStatus-wrapped DTOs. Their replacements return domain Program
     * types instead.
     */
    @Deprecated("Use getProgram")
    suspend fun getProgramLegacy(programId: Long): LoadStatus<out ProgramV1Dto>

    @Deprecated("Use getSingleProgramRecommendation")
    suspend fun getSingleProgramRecommendationLegacy(config: RecommendedProgramConfiguration): LoadStatus<out ProgramV1Dto>

    fun getProgram(programId: Long): Flow<Program?>
    suspend fun getRelatedWorkouts(programId: Long, workoutCount: Long, userRoles: List<Role>): List<Workout>
    fun getProgramShopItems(programId: Long): Flow<List<ShopItem>>
    fun getProgramWithGoalAndTools(programId: Long): Flow<ProgramWithGoalAndTools?>
    /**
     * reload is required here. Unlike includeUnpublished, it has no default.
     */
    fun getProgramsById(ids: List<Program.Id>, reload: Boolean): Flow<List<Program>>
}
