/*
 * Loads active plans on request and reports progress through one LiveData. The value is set to
 * Loading, the plans use case is read in the view model scope, and the value ends as either a
 * Result list or an Error.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.data.common.toErrorDto
import com.beltelio.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProgramDetailViewModelImpl(private val getActivePlansUseCase: GetActivePlansUseCase) : ProgramDetailViewModel() {
    override val activePlansLiveData: MutableLiveData<LoadStatus<List<Plan>>> = MutableLiveData()

    override fun getActivePlans() {
        // Skip if a load is already running
        if (activePlansLiveData.value == LoadStatus.Loading) {
            return
        }
        activePlansLiveData.value = LoadStatus.Loading
        // Any throwable from the use case reaches this handler. The handler logs it and replaces
        // Loading with Error, so the guard above lets the next call try again.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.e(throwable, "Error loading active plan")
            activePlansLiveData.value = LoadStatus.Error(throwable.toErrorDto())
        }) {
            // Only the first emission is taken, and a null list becomes empty, so Result never
            // carries null.
            activePlansLiveData.value = LoadStatus.Result(getActivePlansUseCase().first().orEmpty())
        }
    }
}
