/*
 * Gives the statistics widget its last-seven-days totals as LiveData, built from the use case's
 * flow.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetLastSevenDaysStatisticsTotalsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn

class StatisticsWidgetViewModel(
    dispatcher: CoroutineDispatcher,
    getLastSevenDaysStatisticsTotalsUseCase: GetLastSevenDaysStatisticsTotalsUseCase
) : ViewModel() {
    /**
     * The flow runs upstream on the injected dispatcher and is collected in viewModelScope's
     * context while the LiveData has active observers. Each emission is a DataResult that wraps
     * pairs of a bar-chart type and its integer total.
     */
    val lastSevenDaysStatisticsTotals: LiveData<DataResult<List<Pair<StatisticsType.BarChart, Int>>>> =
        getLastSevenDaysStatisticsTotalsUseCase()
            .flowOn(dispatcher)
            .asLiveData(viewModelScope.coroutineContext)
}
