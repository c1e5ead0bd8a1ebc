/*
 * Turns the promotion use case's flow into LiveData collected in viewModelScope's context, so
 * collection ends when the ViewModel is cleared.
 */
package com.beltelio.presentation.features.popup.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.product.ShouldShowPromotionUseCase

class PromotionViewModel(shouldShowPromotionUseCase: ShouldShowPromotionUseCase) : ViewModel() {

    val configValuesLiveData: LiveData<Boolean> =
        shouldShowPromotionUseCase().asLiveData(viewModelScope.coroutineContext)
}
