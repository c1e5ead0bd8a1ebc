/*
 * Turns the current user and active nutrition plan into screen states, where each Result carries a
 * paged flow of stats items. Collection starts with Loading, and any failure, a missing plan
 * included, ends in Error. The state is shared from viewModelScope with Idle as its first value.
 */
package com.beltelio.presentation.features.nutrition.stats

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.beltelio.logger.Logger
import com.beltelio.common.models.Nutrition
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.nutrition.GetNutritionPlanActionsUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.presentation.entities.nutrition.NutritionStatsItem
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class NutritionStatsViewModelImpl(
    getUserUseCase: GetUserUseCase,
    getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
    private val getNutritionPlanActionsUseCase: GetNutritionPlanActionsUseCase,
    private val tracking: Tracking,
) : NutritionStatsViewModel(), NutritionStatsLoadingCallback {

    /**
     * The state is rebuilt whenever either source emits, so each update creates a new Pager.
     * requireNotNull throws when no plan is active, and the catch turns that into Error. The cast
     * widens the type so Loading and Error can be emitted.
     */
    override val stateFlow: StateFlow<NutritionStatsScreenState> =
        combine(
            getUserUseCase(),
            getActiveNutritionPlanUseCase(),
        ) { user, nutritionPlan ->
            NutritionStatsScreenState.Result(
                firstName = user?.firstName,
                nutritionPlan = requireNotNull(nutritionPlan),
                statsItemsFlow = getNutritionStatsItems(requireNotNull(nutritionPlan)),
            ) as NutritionStatsScreenState
        }
            .onStart { emit(NutritionStatsScreenState.Loading) }
            .catch {
                // A NoInternetConnection failure skips logging but still yields the Error state.
                if (it !is NoInternetConnection) Logger.e(it, "Error loading Nutrition Stats")
                emit(NutritionStatsScreenState.Error)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                NutritionStatsScreenState.Idle
            )

    /**
     * Pages and the initial load are both 20 items, instead of the default three pages.
     * Placeholders let the list reserve rows for unloaded items, and cachedIn keeps loaded pages
     * for new collectors.
     */
    private fun getNutritionStatsItems(nutritionPlan: Nutrition.Plan): Flow<PagingData<NutritionStatsItem>> =
        Pager(
            PagingConfig(
                pageSize = 20,
                enablePlaceholders = true,
                initialLoadSize = 20
            )
        ) {
            // This runs for each new paging source, such as after invalidation, because a source
            // cannot be reused; this class is passed as its loading callback.
            NutritionStatsPagingSource(
                getNutritionPlanActionsUseCase,
                tracking,
                nutritionPlan,
                this
            )
        }.flow
            .cachedIn(viewModelScope)

    override fun onLoadingChanged(status: LoadStatus<*>) {
    }
}
