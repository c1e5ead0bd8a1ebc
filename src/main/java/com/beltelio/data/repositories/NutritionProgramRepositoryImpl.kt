/*
 * Manages the user's nutrition plan through REST calls and keeps the current plan in one state
 * flow, which serves as an in-memory cache. getNutritionPlan merges that flow with a one-shot
 * fetch of the active plan. Observers therefore see a cached plan at once, and later see every
 * plan written by create, update, refresh and stop. Most calls run on the injected dispatcher, but
 * the flow-based fetches and refreshNutritionPlanAverage run in the caller's context. Depending on
 * the method, failures are logged, thrown or emitted.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.data.api.RestService
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrNull
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.presentation.entities.FoodType
import com.beltelio.presentation.features.tracking.Tracking
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanConfigurationV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanFilterV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class NutritionProgramRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService,
    private val tracking: Tracking,
) : NutritionProgramRepository {

    /**
     * Cache states; getNutritionPlan emits nothing for Idle or Loading, null for NoPlan, and
     * throws for Error.
     */
    sealed interface NutritionPlanState {

        data object Idle : NutritionPlanState

        data object Loading : NutritionPlanState

        data object NoPlan : NutritionPlanState

        data class Plan(val nutritionPlan: Nutrition.Plan) : NutritionPlanState

        data class Error(val cause: Throwable) : NutritionPlanState
    }

    /**
     * Starts Idle, so getCachedNutritionPlan returns null until a fetch or mutation stores a Plan.
     */
    private val nutritionPlanStateFlow = MutableStateFlow<NutritionPlanState>(NutritionPlanState.Idle)

    /**
     * Success and NotFound are written to the shared state flow instead of emitted, so they reach
     * observers through the merged flow; only other errors are emitted, and they are never cached.
     */
    private fun fetchNutritionPlan(): Flow<NutritionPlanState> = flow {
        val response = restService.fetchNutritionPlanActive().toNetworkResult()
        when (response) {
            is NetworkResult.Success -> {
                val model = response.value.toModel()
                nutritionPlanStateFlow.value = NutritionPlanState.Plan(model)
            }
            is NetworkResult.Failure -> when (val networkError = response.networkError) {
                is NotFound -> nutritionPlanStateFlow.value = NutritionPlanState.NoPlan
                else -> emit(NutritionPlanState.Error(networkError))
            }
        }
    }

    /**
     * ALL sends an empty food type set, while VEGAN and VEGETARIAN each send a set holding only
     * their own id.
     */
    private fun toFilter(foodType: FoodType) = when (foodType) {
        FoodType.ALL -> emptySet<Long>()
        FoodType.VEGAN -> setOf(foodType.id)
        FoodType.VEGETARIAN -> setOf(foodType.id)
    }.let { NutritionPlanFilterV1Dto.builder().withFoodTypes(it).build() }

    // Maps the response to the plan model and caches it on success
    private fun update(response: Response<NutritionPlanV1Dto>): NetworkResult<Nutrition.Plan> =
        when (val result = response.toNetworkResult()) {
            is NetworkResult.Failure -> result
            is NetworkResult.Success -> NetworkResult.Success(result.value.toModel())
        }.also { result ->
            if (result is NetworkResult.Success) {
                // Storing here also pushes the new plan to any getNutritionPlan collector, because
                // the state flow is one of its merged sources.
                nutritionPlanStateFlow.value = NutritionPlanState.Plan(result.value)
            }
        }

    override fun clearCache() {
        nutritionPlanStateFlow.value = NutritionPlanState.Idle
    }

    override suspend fun createNutritionPlan(
        nutritionProgram: Nutrition.Program,
        foodType: FoodType,
    ) {
        // Failures are only logged, so the caller returns normally either way and learns of a new
        // plan only through the state flow.
        withContext(dispatcher) {
            val configDto = NutritionPlanConfigurationV1Dto.builder()
                .withNutritionProgramId(nutritionProgram.id)
                .withFilter(toFilter(foodType))
                .build()
            restService.postNutritionPlan(configDto)
                .let(::update)
                .also { result ->
                    if (result is NetworkResult.Failure) {
                        Logger.e(result.networkError, "Nutrition plan config creation failed")
                    }
                }
        }
    }

    override suspend fun createNutritionPlanAction(
        nutritionPlanId: Long,
        nutritionActionId: Long,
        recordTime: Long,
    ): Nutrition.Plan.Action = withContext(dispatcher) {
        // Errors are thrown to the caller, and the cached plan is left unchanged, so it does not
        // include the new action.
        NutritionPlanActionV1Dto.builder()
            .withRecordTime(recordTime)
            .build()
            .let { restService.postNutritionPlanAction(nutritionPlanId, nutritionActionId, it) }
            .getValueOrThrow()
            .toModel()
    }

    override suspend fun deleteNutritionPlanAction(nutritionPlanActionId: Long) {
        withContext(dispatcher) {
            // The response is ignored and the cache is untouched.
            restService.deleteNutritionPlanAction(nutritionPlanActionId)
        }
    }

    /**
     * Reads only and never fetches, so Idle, Loading and NoPlan all give null.
     */
    override suspend fun getCachedNutritionPlan(): Nutrition.Plan? {
        val nutritionPlanState = nutritionPlanStateFlow.value
        return (nutritionPlanState as? NutritionPlanState.Plan)?.nutritionPlan
    }

    /**
     * The state flow emits its current value on collection, so a cached plan A is delivered at
     * once; the fetch then stores plan B, which arrives as a second emission; because a StateFlow
     * never completes, neither does this flow.
     */
    override fun getNutritionPlan(): Flow<Nutrition.Plan?> = merge(
        nutritionPlanStateFlow,
        fetchNutritionPlan().onStart { emit(NutritionPlanState.Loading) },
    ).transform<NutritionPlanState, Nutrition.Plan?> { nutritionPlanState ->
        when (nutritionPlanState) {
            is NutritionPlanState.Plan -> emit(nutritionPlanState.nutritionPlan)
            is NutritionPlanState.NoPlan -> emit(null)
            is NutritionPlanState.Error -> throw nutritionPlanState.cause
            // Skipped so collectors see only settled results, never placeholders.
            NutritionPlanState.Idle, NutritionPlanState.Loading -> Unit
        }
    }

    override suspend fun getNutritionPlanActions(
        nutritionPlanId: Long,
        query: String,
        size: Long,
    ): List<Nutrition.Plan.Action> = withContext(dispatcher) {
        // Only the content of the returned page is mapped; errors are thrown.
        restService
            .fetchNutritionPlanActions(nutritionPlanId, query, size)
            .getValueOrThrow()
            .content
            .map { it.toModel() }
    }

    /**
     * Cold flow: every collection repeats the request, and failures are thrown to the collector.
     */
    override fun getNutritionPrograms(): Flow<List<Nutrition.Program>> = flow {
        val pagedResponse = restService.getNutritionPrograms().getValueOrThrow()
        emit(pagedResponse.content.map { it.toModel() })
    }

    /**
     * Failures are swallowed by getValueOrNull, and the fetched plan is used only for its average.
     */
    override suspend fun refreshNutritionPlanAverage() {
        restService.fetchNutritionPlanActive()
            .toNetworkResult()
            .getValueOrNull()
            ?.let { dto ->
                val average = dto.average
                val nutritionPlanState = nutritionPlanStateFlow.value
                // Without a cached Plan, the fetched average is discarded rather than cached.
                if (nutritionPlanState is NutritionPlanState.Plan) {
                    nutritionPlanStateFlow.value = with(nutritionPlanState.nutritionPlan) {
                        // The inner copy acts on the Nutrition.Plan receiver, while the outer one
                        // rebuilds the Plan state around it.
                        nutritionPlanState.copy(copy(average = Nutrition.Plan.Average(average.toFloat())))
                    }
                }
            }
    }

    override suspend fun stopNutritionPlan(nutritionPlanId: Long) {
        withContext(dispatcher) {
            // Any exception from the call is caught and logged instead of thrown.
            runCatching {
                restService.deleteNutritionPlan(nutritionPlanId).also { response ->
                    if (response.isSuccessful || response.code() == 404) {
                        nutritionPlanStateFlow.value = NutritionPlanState.NoPlan
                        tracking.nutritionSettingsEnd()
                    }
                }
                Unit
            }.onFailure { throwable ->
                Logger.e(throwable, "Nutrition plan deletion failed")
            }
        }
    }

    override suspend fun updateFoodType(foodType: FoodType) {
        withContext(dispatcher) {
            // With no cached Plan there is no id, so the method returns without any request.
            val nutritionPlanId = when (val nutritionPlanState = nutritionPlanStateFlow.value) {
                is NutritionPlanState.Plan -> nutritionPlanState.nutritionPlan.id
                else -> return@withContext
            }
            val configDto = NutritionPlanConfigurationV1Dto.builder()
                .withFilter(toFilter(foodType))
                .build()
            // A successful patch replaces the cached plan; a failure is dropped without logging.
            restService.patchNutritionPlan(nutritionPlanId, configDto)
                .let(::update)
            Unit
        }
    }

    override suspend fun updateProgram(programId: Long) {
        withContext(dispatcher) {
            val nutritionPlanId = when (val nutritionPlanState = nutritionPlanStateFlow.value) {
                is NutritionPlanState.Plan -> nutritionPlanState.nutritionPlan.id
                else -> return@withContext
            }
            // Sets only the program id, with no filter, unlike createNutritionPlan.
            val configDto = NutritionPlanConfigurationV1Dto.builder()
                .withNutritionProgramId(programId)
                .build()
            restService.patchNutritionPlan(nutritionPlanId, configDto)
                .let(::update)
            Unit
        }
    }
}
