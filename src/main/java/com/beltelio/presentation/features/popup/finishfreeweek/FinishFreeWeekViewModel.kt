/*
 * Exposes two LiveData streams to observers. The first is the dashboard load state, and the second
 * is the current promotion taken from ProductManager. Both are built when the view model is
 * created and are tied to viewModelScope.
 */
package com.beltelio.presentation.features.popup.finishfreeweek

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Dashboard
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.di.ProductManager
import com.beltelio.domain.usecases.GetDashboardUseCase

import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class FinishFreeWeekViewModel(
    dispatcher: CoroutineDispatcher,
    getDashboardUseCase: GetDashboardUseCase,
    private val productManager: ProductManager
) : ViewModel() {

    /**
     * Emits Loading first, then one Result for each dashboard value, with errors passed through
     * catchNetworkErrors. The flow runs on dispatcher and is collected while the LiveData is
     * observed.
     */
    val dashboardState: LiveData<LoadStatus<Dashboard>> = getDashboardUseCase()
        .map { LoadStatus.Result(it) }
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Reads currentPromotion once, when the block runs, and emits NotFound if it is null.
     */
    val promotionLiveData: LiveData<LoadStatus<AbstractPromotionV1Dto>> = liveData<LoadStatus<AbstractPromotionV1Dto>> {
        val currentPromotion = productManager.currentPromotion
        emit(if (currentPromotion != null) LoadStatus.Result(currentPromotion) else LoadStatus.NotFound)
    }
}
